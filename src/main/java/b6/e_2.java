package b6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public interface e_2 {
}

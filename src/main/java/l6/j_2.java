package l6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class j_2 {
    public k_2 c;
    public k_2 i;
}

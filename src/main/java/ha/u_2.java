package ha;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class u_2 {
    public static x9.g_2 a;
}

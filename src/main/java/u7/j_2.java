package u7;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class j_2 {
    public static g_2 e(Object result) {
        return new g_2();
    }
}

package ya;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class c_2 {
    public u7.g_2 c;
    public h_2 b;
}

package e6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class t_2 {
    public static k_2.a_2 a() {
        return new k_2.a_2();
    }
}

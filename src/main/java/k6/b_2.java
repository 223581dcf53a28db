package k6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class b_2 {
    public l6.k_2 d;
    public l6.k_2 a;
}

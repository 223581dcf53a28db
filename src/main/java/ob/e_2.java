package ob;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class e_2 {
    public d_2 a;
    public d_2 b;
}

package ob;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class c_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public c_2 a(int mask) {
        return this;
    }
}

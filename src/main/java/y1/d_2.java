package y1;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class d_2 {
    public d_2(int kind) {
    }

    public void b(i9.a_2 handler) {
    }
}

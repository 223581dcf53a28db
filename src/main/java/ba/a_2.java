package ba;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class a_2 {
    public interface a_3 {
        void f(b_2 provider);
    }
}

package c9;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class a_2 {
    public b_2 b(String origin, Object listener) {
        return null;
    }
}

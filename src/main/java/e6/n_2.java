package e6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class n_2 {
    public n_2(b6.b_2 encoding, byte[] bytes) {
    }
}

package u7;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class h_2 {
    public void c(Object result) {
    }

    public void b(Exception e) {
    }
}

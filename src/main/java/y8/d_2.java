package y8;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class d_2 {
    public String b;
    private final com.google.firebase.FirebaseApp app;

    public d_2(com.google.firebase.FirebaseApp app) {
        this.app = app;
        this.b = app.getName();
    }

    public void a() {
    }

    public String c() {
        return app.getPersistenceKey();
    }
}

package u7;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class g_2 {
    public boolean n() {
        return false;
    }

    public Object j() {
        return null;
    }

    public Exception i() {
        return null;
    }

    public Object k(Class<?> type) {
        return null;
    }

    public g_2 f(Object executor, Object continuation) {
        return this;
    }
}

package l6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class k_2 {
    public void b(e6.t_2 context, int attempt) {
    }

    public Object x(e6.t_2 context) {
        return null;
    }

    public void n(Iterable<?> events) {
    }

    public void f() {
    }

    public void E(e6.t_2 context, e6.o_2 event) {
    }
}

package bc;

/** Null checks of parameters and expression values (name first, then the value). */
public final class j_2 {
    private j_2() {
    }

    public static void g(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}

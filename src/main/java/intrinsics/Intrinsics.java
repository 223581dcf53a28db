package intrinsics;

// Null checks of the creators' parameters (name first, then the value).
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        bc.j_2.g(name, value);
    }
}

package o0;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class g1 {
    public final b_2 a = new b_2();

    public g1(g1 insets) {
    }

    public ob.d_2 a(int typeMask) {
        return new ob.d_2();
    }

    public static final class b_2 {
        public Object p(int typeMask) {
            return null;
        }
    }
}

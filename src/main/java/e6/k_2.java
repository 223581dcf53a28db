package e6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class k_2 {
    public static final class a_2 {
        public byte[] b;

        public a_2 b(String name) {
            return this;
        }

        public a_2 c(Object priority) {
            return this;
        }

        public Object a() {
            return null;
        }
    }
}

package l9;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class n_2 {
    public static final class a_2 {
        public long a;
        public long b;
        public String c;
        public String d;

        public Object a() {
            return null;
        }
    }
}

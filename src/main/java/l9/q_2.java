package l9;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class q_2 {
    public static final class a_2 {
        public String a;
        public int b;
        public Object c;

        public Object a() {
            return null;
        }
    }
}

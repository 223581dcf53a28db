package e6;

import java.util.Map;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class i_2 {
    public a_2 i() {
        return new a_2();
    }

    public static final class a_2 {
        public Map<Object, Object> f;
        public Long d;
        public Long e;
        public Integer b;

        public a_2 d(String name) {
            return this;
        }

        public a_2 c(n_2 payload) {
            return this;
        }

        public a_2 a(String key, String value) {
            return this;
        }

        public i_2 b() {
            return new i_2();
        }
    }
}

package m6;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class p {
    public static b6.b_2 q;
    public c_2 m;
    public c_2 o;

    public interface a_2 {
        Object apply(Object obj);
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String a, String b) {
            this.a = a;
            this.b = b;
        }
    }

    public static final class c_2 {
        public long a() {
            return 0L;
        }

        public long c() {
            return 0L;
        }
    }

    public static Long i(SQLiteDatabase db, e6.t_2 context) {
        return null;
    }

    public static Object v(Cursor cursor, a_2 function) {
        return function.apply(cursor);
    }

    public SQLiteDatabase g() {
        return null;
    }

    public void b(int eventId, i6.c_2.a_2 reason, String source) {
    }

    public Iterable<e6.t_2> H() {
        return java.util.Collections.emptyList();
    }
}

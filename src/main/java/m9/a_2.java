package m9;

import android.util.JsonReader;
import java.io.IOException;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class a_2 {
    public static w9.d_2 a;

    public interface a_3 {
        Object a(JsonReader reader) throws IOException;
    }

    public static Object a(JsonReader reader) {
        return null;
    }

    public static Object b(JsonReader reader) {
        return null;
    }

    public static Object c(JsonReader reader, Object parser) {
        return null;
    }

    public static Object d(JsonReader reader) {
        return null;
    }
}

package reports;

import android.util.JsonReader;

import json.DataEncoder;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class ReportJson {
    public static DataEncoder ENCODER;

    public interface ObjectParser {
        Object parse(JsonReader reader);
    }

    public static Object parseEntry(JsonReader reader) {
        return null;
    }
}

package xa;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class a_2 {
    public ya.c_2 c;
    public b_2 a;

    public static ArrayList<Object> b(JSONArray experiments) throws JSONException {
        return new ArrayList<>();
    }
}

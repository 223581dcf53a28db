package wa;

import android.content.Context;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class f_2 {
    public interface a_2 {
        String b(Context context);
    }
}

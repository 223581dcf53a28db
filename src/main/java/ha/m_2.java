package ha;

import android.content.Context;
import android.content.Intent;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class m_2 {
    public static Object c;

    public m_2(Context context) {
    }

    public void b(Intent intent) {
    }

    public static u7.g_2 a(Context context, Intent intent) {
        return new u7.g_2();
    }
}

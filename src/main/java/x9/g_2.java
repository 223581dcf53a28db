package x9;

import java.io.IOException;
import java.io.OutputStream;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class g_2 {
    public void a(Object value, OutputStream stream) throws IOException {
    }
}

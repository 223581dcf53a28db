package w9;

import java.io.IOException;
import java.io.Writer;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class d_2 {
    public void a(Object value, Writer writer) throws IOException {
    }
}

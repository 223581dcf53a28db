package h9;

import java.util.concurrent.TimeUnit;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class c_2 {
    public c_2(r1.b_2 logger, TimeUnit unit) {
    }
}

package j9;

import java.util.concurrent.ExecutorService;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class m0_2 {
    public static ExecutorService a;
}

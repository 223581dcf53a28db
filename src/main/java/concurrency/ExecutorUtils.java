package concurrency;

import java.util.concurrent.ExecutorService;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class ExecutorUtils {
    public static ExecutorService EXECUTOR;
}

package tasks;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class TaskUtils {
    public static TaskResult<Object> whenAllComplete(TaskResult<?>... tasks) {
        return new TaskResult<>();
    }

    public static TaskResult<Object> forResult(Object result) {
        return new TaskResult<>();
    }
}

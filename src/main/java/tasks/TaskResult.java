package tasks;

import java.util.concurrent.Executor;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public class TaskResult<T> {
    public boolean isSuccessful() {
        return false;
    }

    public T getResult() {
        return null;
    }

    public Exception getException() {
        return null;
    }

    public TaskResult<Object> continueWithTask(Executor executor, TaskContinuation continuation) {
        return new TaskResult<>();
    }
}

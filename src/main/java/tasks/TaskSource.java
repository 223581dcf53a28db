package tasks;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public class TaskSource {
    public void setResult(Object result) {
    }

    public void setException(Exception e) {
    }
}

package deferred;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class DeferredValue {
    public interface Handler {
        void handle(ValueProvider provider);
    }
}

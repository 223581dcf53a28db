package app.actions;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class CursorFunction implements store.EventStore.Callback {
    public CursorFunction(int kind) {
    }

    @Override
    public Object apply(Object obj) {
        return null;
    }
}

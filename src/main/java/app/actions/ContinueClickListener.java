package app.actions;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class ContinueClickListener implements m6.p.a_2, store.EventStore.Callback {
    public ContinueClickListener(int kind, Object target) {
    }

    @Override
    public Object apply(Object obj) {
        return null;
    }
}

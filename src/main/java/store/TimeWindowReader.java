package store;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class TimeWindowReader implements EventStore.Callback {
    public TimeWindowReader(long now) {
    }

    @Override
    public Object apply(Object obj) {
        return null;
    }
}

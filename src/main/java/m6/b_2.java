package m6;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public final class b_2 extends i_2 {
    private final long id;
    private final e6.t_2 context;
    private final e6.i_2 event;

    public b_2(long id, e6.t_2 context, e6.i_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public e6.t_2 c() {
        return context;
    }

    @Override
    public e6.i_2 a() {
        return event;
    }
}

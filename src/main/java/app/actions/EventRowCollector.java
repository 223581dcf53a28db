package app.actions;

import java.util.ArrayList;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public final class EventRowCollector implements m6.p.a_2 {
    public EventRowCollector(m6.p store, ArrayList<Object> events, e6.t_2 context) {
    }

    @Override
    public Object apply(Object obj) {
        return null;
    }
}

package app.actions;

import kotlin.jvm.functions.Function1;

public final class StringResultForwarder implements z5.k_2 {
    public final kotlin.jvm.functions.Function1 callback;

    @Override // z5.k_2
    public final void onResult(Object it) {
        kotlin.jvm.functions.Function1 callback = this.callback;
        bc.j_2.g("it", it);
        // A null callback drops the result. A result that is not a String throws
        // ClassCastException.
        if (callback != null) {
            callback.invoke((String) it);
        }
    }

    public StringResultForwarder(Function1 callback) {
        this.callback = callback;
    }
}

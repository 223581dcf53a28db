/*
 * Passes a navigation result on to an optional one-argument callback as a String.
 */
package app.actions;

import kotlin.jvm.functions.Function1;

public final class StringResultForwarder implements app.navigation.ResultListener {
    public final kotlin.jvm.functions.Function1 callback;

    @Override // app.navigation.ResultListener
    public final void onResult(Object it) {
        kotlin.jvm.functions.Function1 callback = this.callback;
        // The result is checked for null before the callback, so a null result throws even when no
        // callback is set. A non-String result throws ClassCastException when the callback is
        // called.
        intrinsics.Intrinsics.checkNotNullParameter("it", it);
        if (callback != null) {
            callback.invoke((String) it);
        }
    }

    public StringResultForwarder(Function1 callback) {
        this.callback = callback;
    }
}

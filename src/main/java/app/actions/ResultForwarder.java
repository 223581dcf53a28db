/*
 * Forwards a navigation result to a one-argument function after casting it to BottomSheetChoice; a
 * result of any other type throws ClassCastException before the function runs.
 */
package app.actions;

import app.bottomsheet.BottomSheetResult;
import kotlin.jvm.functions.Function1;

public final class ResultForwarder implements app.navigation.ResultListener {
    public final kotlin.jvm.functions.Function1 resultListener;

    public ResultForwarder(Function1 paymentChoiceLambda) {
        this.resultListener = paymentChoiceLambda;
    }

    @Override
    public void onResult(Object obj) {
        kotlin.jvm.functions.Function1 resultListener = this.resultListener;
        intrinsics.Intrinsics.checkNotNullParameter("$resultListener", resultListener);
        intrinsics.Intrinsics.checkNotNullParameter("it", obj);
        resultListener.invoke((BottomSheetResult.BottomSheetChoice) obj);
    }
}

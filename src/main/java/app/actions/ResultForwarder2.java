/*
 * Passes each bottom-sheet choice delivered as a result straight to the stored
 * ConfirmOrderHandler, which is invoked as a one-argument callback.
 */
package app.actions;

import app.bottomsheet.BottomSheetResult;
import kotlin.jvm.functions.Function1;
import intrinsics.Intrinsics;
import altazo.ConfirmOrderHandler;
import results.ResultListener;

public final class ResultForwarder2 implements ResultListener {
    public final Function1 resultListener;

    public ResultForwarder2(ConfirmOrderHandler confirmOrderHandler) {
        this.resultListener = confirmOrderHandler;
    }

    @Override // ResultListener
    public final void onResult(Object obj) {
        Function1 resultListener = this.resultListener;
        // A result that is not a BottomSheetChoice throws ClassCastException here, and the handler
        // is not called.
        BottomSheetResult.BottomSheetChoice bottomSheetChoice = (BottomSheetResult.BottomSheetChoice) obj;
        Intrinsics.checkNotNullParameter("$resultListener", resultListener);
        Intrinsics.checkNotNullParameter("it", bottomSheetChoice);
        resultListener.invoke(bottomSheetChoice);
    }
}

/*
 * Adapts a navigation result callback to a Kotlin function: each result is cast to a
 * BottomSheetChoice and passed to the stored payment action. A result of any other type fails at
 * the cast.
 */
package app.actions;

import app.bottomsheet.BottomSheetResult;
import app.zalvilia.OrderPaymentAction;

public final class ResultForwarder4 implements app.navigation.ResultListener {
    public final kotlin.jvm.functions.Function1 listener;

    public ResultForwarder4(OrderPaymentAction orderPaymentAction) {
        this.listener = orderPaymentAction;
    }

    @Override // app.navigation.ResultListener
    public final void onResult(Object obj) {
        kotlin.jvm.functions.Function1 resultListener = this.listener;
        intrinsics.Intrinsics.checkNotNullParameter("$resultListener", resultListener);
        intrinsics.Intrinsics.checkNotNullParameter("it", obj);
        resultListener.invoke((BottomSheetResult.BottomSheetChoice) obj);
    }
}

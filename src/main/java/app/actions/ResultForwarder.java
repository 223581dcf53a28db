package app.actions;

import app.bottomsheet.BottomSheetResult;
import app.telrorex.PaymentChoiceLambda;

public final class ResultForwarder implements z5.k_2 {
    public final ac.l_2 resultListener;

    public ResultForwarder(PaymentChoiceLambda paymentChoiceLambda) {
        this.resultListener = paymentChoiceLambda;
    }

    @Override
    public void onResult(Object obj) {
        ac.l_2 resultListener = this.resultListener;
        bc.j_2.g("$resultListener", resultListener);
        bc.j_2.g("it", obj);
        // The result must be a BottomSheetChoice; any other type fails the cast.
        resultListener.p((BottomSheetResult.BottomSheetChoice) obj);
    }
}

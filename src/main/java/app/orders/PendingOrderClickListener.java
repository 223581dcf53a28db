/*
 * Forwards a click on a pending-order row to the adapter's onOrderClick function, along with the
 * order bound to this listener. The function is read at click time, so one set after binding still
 * receives clicks.
 */
package app.orders;

import android.view.View;

import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse;

public final class PendingOrderClickListener implements View.OnClickListener {
    public final ValidateFiscalCodeResponse.PendingOrders item;
    public final PendingOrdersAdapter owner;

    public PendingOrderClickListener(PendingOrdersAdapter pendingOrdersAdapter, ValidateFiscalCodeResponse.PendingOrders pendingOrders) {
        this.owner = pendingOrdersAdapter;
        this.item = pendingOrders;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PendingOrdersAdapter adapter = this.owner;
        ValidateFiscalCodeResponse.PendingOrders pendingOrder = this.item;
        intrinsics.Intrinsics.checkNotNullParameter("this$0", adapter);
        intrinsics.Intrinsics.checkNotNullParameter("$item", pendingOrder);
        kotlin.jvm.functions.Function1<ValidateFiscalCodeResponse.PendingOrders, kotlin.Unit> listener = adapter.onOrderClick;
        // With no function set, the click is simply ignored.
        if (listener != null) {
            listener.invoke(pendingOrder);
        }
    }
}

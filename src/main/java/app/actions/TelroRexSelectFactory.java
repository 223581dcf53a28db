/*
 * Builds the selection screen for one pending order, with its price and SIM card number.
 */
package app.actions;

import app.telrorex.TelroRexSelectFragment;
import app.telrorex.TelroRexSelectParameters;
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse;
import kotlin.Pair;

/**
 * Order, price and SIM number travel together as one TelroRexSelectParameters.
 */
public final class TelroRexSelectFactory implements a6.RouteCreator {
    public final ValidateFiscalCodeResponse.PendingOrders order;
    public final String price;
    public final String simCardNumber;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        ValidateFiscalCodeResponse.PendingOrders pendingOrders = this.order;
        String price = this.price;
        String simCardNumber = this.simCardNumber;
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) it;
        // All three captured values and the factory must be non-null. Price and SIM number are
        // plain Strings, so empty text still passes.
        intrinsics.Intrinsics.checkNotNullParameter("$order", pendingOrders);
        intrinsics.Intrinsics.checkNotNullParameter("$price", price);
        intrinsics.Intrinsics.checkNotNullParameter("$simCardNumber", simCardNumber);
        intrinsics.Intrinsics.checkNotNullParameter("it", factory);
        TelroRexSelectFragment fragment = new TelroRexSelectFragment();
        // The single key-value pair is turned into the argument Bundle by bundleOf.
        Pair[] pairs = {new Pair("TelroRexSelectFragment.args_parameters", new TelroRexSelectParameters(pendingOrders, price, simCardNumber))};
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairs));
        return fragment;
    }

    public TelroRexSelectFactory(ValidateFiscalCodeResponse.PendingOrders order, String price, String simCardNumber) {
        this.order = order;
        this.price = price;
        this.simCardNumber = simCardNumber;
    }
}

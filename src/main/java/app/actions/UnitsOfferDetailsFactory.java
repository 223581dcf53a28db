/*
 * Builds the units-offer details screen from two amounts, a date-time, a product type and a
 * subscription status. The constructor captures them, and e copies them into one parcelable
 * argument object for a new fragment each time it runs.
 */
package app.actions;

import android.os.Bundle;

import app.login.state.ProductType;
import app.login.state.SubscriptionStatus;
import app.norsavex.details.UnitsOfferDetailsFragment;
import app.norsavex.details.UnitsOfferDetailsParameters;
import java.time.LocalDateTime;

public final class UnitsOfferDetailsFactory implements a6.RouteCreator {
    public final double firstAmount;
    public final double secondAmount;
    /**
     * A LocalDateTime has no time zone attached. Nothing here converts or checks it before it is
     * stored.
     */
    public final LocalDateTime dateTime;
    public final ProductType dataType;
    public final SubscriptionStatus offerStatus;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        double firstAmount = this.firstAmount;
        double secondAmount = this.secondAmount;
        LocalDateTime localDateTime = this.dateTime;
        ProductType productType = this.dataType;
        SubscriptionStatus subscriptionStatus = this.offerStatus;
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) it;
        // Only dataType and offerStatus go through Intrinsics.checkNotNullParameter. The amounts are primitives, and
        // nothing here checks dateTime before it is stored.
        intrinsics.Intrinsics.checkNotNullParameter("$dataType", productType);
        intrinsics.Intrinsics.checkNotNullParameter("$offerStatus", subscriptionStatus);
        intrinsics.Intrinsics.checkNotNullParameter("it", factory);
        UnitsOfferDetailsFragment fragment = new UnitsOfferDetailsFragment();
        Bundle outputBundle = new Bundle();
        // All five values travel as one UnitsOfferDetailsParameters under
        // "UnitsOfferDetailsFragment.args_parameters". They are passed in the same order as the
        // constructor takes them.
        outputBundle.putParcelable("UnitsOfferDetailsFragment.args_parameters", new UnitsOfferDetailsParameters(firstAmount, secondAmount, localDateTime, productType, subscriptionStatus));
        fragment.setArguments(outputBundle);
        return fragment;
    }

    /**
     * The arguments are stored without checks. A null type or status only fails later, when e
     * runs.
     */
    public UnitsOfferDetailsFactory(double firstAmount, double secondAmount, LocalDateTime dateTime, ProductType dataType, SubscriptionStatus offerStatus) {
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
        this.dateTime = dateTime;
        this.dataType = dataType;
        this.offerStatus = offerStatus;
    }
}

package app.actions;

import android.os.Bundle;

import offer.activation.ActivateOfferBottomSheetFragment;
import offer.activation.ActivateOfferParameters;

/**
 * Both amounts go into one ActivateOfferParameters under the args_parameters key. The incoming
 * value is only passed to Intrinsics.checkNotNullParameter and is not otherwise used.
 */
public final class ActivateOfferFragmentFactory implements a6.RouteCreator {
    public final double firstAmount;
    public final double secondAmount;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) it;
        intrinsics.Intrinsics.checkNotNullParameter("it", factory);
        ActivateOfferBottomSheetFragment fragment = new ActivateOfferBottomSheetFragment();
        Bundle outputBundle = new Bundle();
        outputBundle.putParcelable("ActivateOfferBottomSheetFragment.args_parameters", new ActivateOfferParameters(this.firstAmount, this.secondAmount));
        fragment.setArguments(outputBundle);
        return fragment;
    }

    public ActivateOfferFragmentFactory(double firstAmount, double secondAmount) {
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
    }
}

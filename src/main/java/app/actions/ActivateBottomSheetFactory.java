/*
 * Builds the activation bottom sheet for one option. The two amounts, the option type and the
 * label are fixed when the object is made, and e copies them into the fragment's arguments each
 * time it runs, so every call returns a new fragment with the same parameters.
 */
package app.actions;

import android.os.Bundle;

import app.activation.ActivateBottomSheetFragment;
import app.activation.ActivateBottomSheetParameters;
import app.login.state.OptionType;

/**
 * Both amounts, the option type and the label go into one ActivateBottomSheetParameters. Only type
 * goes through Intrinsics.checkNotNullParameter. The label is passed on without any check here.
 */
public final class ActivateBottomSheetFactory implements a6.RouteCreator {
    /**
     * The two amounts are primitive doubles, so they need no null check and are passed through
     * unchanged.
     */
    public final double firstAmount;
    public final double secondAmount;
    public final OptionType type;
    public final CharSequence label;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        OptionType optionType = this.type;
        CharSequence charSequence = this.label;
        // The incoming value must be an androidx FragmentFactory. Any other object fails the cast
        // with ClassCastException before any check runs.
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) it;
        intrinsics.Intrinsics.checkNotNullParameter("$type", optionType);
        intrinsics.Intrinsics.checkNotNullParameter("it", factory);
        ActivateBottomSheetFragment fragment = new ActivateBottomSheetFragment();
        Bundle outputBundle = new Bundle();
        // Whatever reads the sheet's arguments must use the key
        // "ActivateBottomSheetFragment.args_parameters", because that is where this parcelable is
        // stored.
        outputBundle.putParcelable("ActivateBottomSheetFragment.args_parameters", new ActivateBottomSheetParameters(this.firstAmount, this.secondAmount, optionType, charSequence));
        fragment.setArguments(outputBundle);
        return fragment;
    }

    public ActivateBottomSheetFactory(double firstAmount, double secondAmount, OptionType type, CharSequence label) {
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
        this.type = type;
        this.label = label;
    }
}

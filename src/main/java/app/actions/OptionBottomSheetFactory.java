/*
 * Route creator that captures amounts, an option type, an activation action and a flag. On each
 * call, it builds a new ActionWithOptionBottomSheet whose arguments hold all of these values as
 * one ActionWithOptionParameters.
 */
package app.actions;

import android.os.Bundle;

import app.ui.sheet.ActionWithOptionBottomSheet;
import app.ui.sheet.ActionWithOptionParameters;
import app.login.state.ActivationAction;
import app.login.state.OptionType;

public final class OptionBottomSheetFactory implements a6.RouteCreator {
    public final boolean flag;
    public final ActivationAction actionWithOptionType;
    public final Double secondAmount;
    public final OptionType optionType;
    /**
     * The amounts are boxed and may be null; optionType and actionWithOptionType are the captured
     * values passed to the checks below.
     */
    public final Double firstAmount;

    public OptionBottomSheetFactory(Double firstAmount, Double secondAmount, OptionType optionType, ActivationAction actionWithOptionType, boolean flag) {
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
        this.optionType = optionType;
        this.actionWithOptionType = actionWithOptionType;
        this.flag = flag;
    }

    @Override
    public Object e(Object obj) {
        Double firstAmount = this.firstAmount;
        Double secondAmount = this.secondAmount;
        OptionType optionType = this.optionType;
        ActivationAction activationAction = this.actionWithOptionType;
        boolean flag = this.flag;
        androidx.fragment.app.FragmentFactory fragmentFactory = (androidx.fragment.app.FragmentFactory) obj;
        intrinsics.Intrinsics.checkNotNullParameter("$optionType", optionType);
        intrinsics.Intrinsics.checkNotNullParameter("$actionWithOptionType", activationAction);
        intrinsics.Intrinsics.checkNotNullParameter("it", fragmentFactory);
        ActionWithOptionBottomSheet actionWithOptionBottomSheet = new ActionWithOptionBottomSheet();
        Bundle bundle = new Bundle();
        // All five values travel as one Parcelable, so ActionWithOptionParameters must be
        // Parcelable for putParcelable to accept it; the values go in constructor order.
        bundle.putParcelable("ActionWithOptionBottomSheet.args_parameters", new ActionWithOptionParameters(firstAmount, secondAmount, optionType, activationAction, flag));
        actionWithOptionBottomSheet.setArguments(bundle);
        return actionWithOptionBottomSheet;
    }
}

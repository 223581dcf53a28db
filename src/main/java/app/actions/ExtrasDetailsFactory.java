/*
 * Builds the details screen for one extra or service, chosen by option type and numeric id. Unlike
 * the other factories here, the two values are stored under separate argument keys instead of one
 * parameters object.
 */
package app.actions;

import android.os.Bundle;

import app.mitatia.details.ExtrasDetailsFragment;
import app.login.state.OptionType;

public final class ExtrasDetailsFactory implements a6.RouteCreator {
    public final OptionType optionType;
    public final int optionId;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        OptionType optionType = this.optionType;
        int optionId = this.optionId;
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) it;
        // Only the option type is null-checked. The id is a primitive int, so any value, including
        // 0 or a negative one, passes through unchanged.
        intrinsics.Intrinsics.checkNotNullParameter("$optionType", optionType);
        intrinsics.Intrinsics.checkNotNullParameter("it", factory);
        ExtrasDetailsFragment fragment = new ExtrasDetailsFragment();
        Bundle outputBundle = new Bundle();
        // Both keys use the prefix "ExtrasAndServicesDetailsFragment.", so any reader of these
        // arguments has to use these exact strings.
        outputBundle.putParcelable("ExtrasAndServicesDetailsFragment.args_option_type", optionType);
        outputBundle.putInt("ExtrasAndServicesDetailsFragment.args_option_id", optionId);
        fragment.setArguments(outputBundle);
        return fragment;
    }

    public ExtrasDetailsFactory(OptionType optionType, int optionId) {
        this.optionType = optionType;
        this.optionId = optionId;
    }
}

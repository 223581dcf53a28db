/*
 * Builds one of two screens for a captured msisdn, chosen by lambdaId. Id 0 gives a
 * PasswordFragment and any other id a TelroRexConfirmFragment. Both put the msisdn into the
 * fragment arguments, but under different keys and in different ways.
 */
package app.actions;

import android.os.Bundle;

import app.telrorex.TelroRexConfirmFragment;
import intrinsics.Intrinsics;
import navigation.ScreenCreator;
import app.login.password.PasswordFragment;
import kotlin.Pair;

public final class PasswordScreenFactory implements ScreenCreator {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    public final String msisdn;

    public PasswordScreenFactory(int lambdaId, String msisdn) {
        this.lambdaId = lambdaId;
        this.msisdn = msisdn;
    }

    @Override // ScreenCreator
    public final Object create(Object argument) {
        switch (this.lambdaId) {
            case 0:
                String msisdn = this.msisdn;
                androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) argument;
                Intrinsics.checkNotNullParameter("$msisdn", msisdn);
                Intrinsics.checkNotNullParameter("it", factory);
                PasswordFragment passwordFragment = new PasswordFragment();
                Bundle bundle = new Bundle();
                // The msisdn is stored as a CharSequence under the "EnterPasswordFragment" key,
                // not under the PasswordFragment class name. The reading side must use this exact
                // key.
                bundle.putCharSequence("EnterPasswordFragment.args_parameters", msisdn);
                passwordFragment.setArguments(bundle);
                return passwordFragment;
            // Every id other than 0 reaches this branch.
            default:
                String msisdn2 = this.msisdn;
                androidx.fragment.app.FragmentFactory factory2 = (androidx.fragment.app.FragmentFactory) argument;
                Intrinsics.checkNotNullParameter("$msisdn", msisdn2);
                Intrinsics.checkNotNullParameter("it", factory2);
                TelroRexConfirmFragment telroRexConfirmFragment = new TelroRexConfirmFragment();
                // Uses the same "msisdn_key" name as the AltaZoConfirmationFragment arguments
                // built in CompositeTask.
                telroRexConfirmFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("msisdn_key", msisdn2)));
                return telroRexConfirmFragment;
        }
    }
}

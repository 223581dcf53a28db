/*
 * Creates an EnterOtpFragment whose arguments carry the msisdn, the long value and the passcode
 * operation captured at construction, packed together as one parcelable EnterOtpArgs.
 */
package app.actions;

import android.os.Bundle;

import intrinsics.Intrinsics;
import app.login.state.PasscodeOperation;
import navigation.ScreenCreator;
import app.otp.viewmodel.EnterOtpArgs;
import app.otp.viewmodel.EnterOtpFragment;

public final class EnterOtpScreenFactory implements ScreenCreator {
    public final String msisdn;
    public final long value;
    public final PasscodeOperation passwordFlow;

    public EnterOtpScreenFactory(String msisdn, long value, PasscodeOperation passwordOperation) {
        this.msisdn = msisdn;
        this.value = value;
        this.passwordFlow = passwordOperation;
    }

    @Override // ScreenCreator
    public final Object create(Object argument) {
        // value is a primitive long, so only the msisdn, the operation and the factory go through
        // the checks.
        String msisdn = this.msisdn;
        long value = this.value;
        PasscodeOperation passwordOperation = this.passwordFlow;
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) argument;
        Intrinsics.checkNotNullParameter("$msisdn", msisdn);
        Intrinsics.checkNotNullParameter("$passwordFlow", passwordOperation);
        Intrinsics.checkNotNullParameter("it", factory);
        EnterOtpFragment enterOtpFragment = new EnterOtpFragment();
        Bundle bundle = new Bundle();
        // The fragment must look up its arguments under this same key. The three values travel as
        // one object, so changing EnterOtpArgs changes everything the fragment receives.
        bundle.putParcelable("EnterOtpFragment.args_msisdn", new EnterOtpArgs(msisdn, value, passwordOperation));
        enterOtpFragment.setArguments(bundle);
        return enterOtpFragment;
    }
}

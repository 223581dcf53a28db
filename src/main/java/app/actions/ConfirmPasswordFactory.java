/*
 * Builds the confirm-password screen for one msisdn, password, OTP code and passcode operation.
 * The constructor captures the four values, and e checks them and wraps them into a single
 * ConfirmPasswordParameters in the fragment's arguments.
 */
package app.actions;

import android.os.Bundle;

import app.confirmpassword.ConfirmPasswordFragment;
import app.confirmpassword.ConfirmPasswordParameters;
import app.login.state.PasscodeOperation;

/**
 * The fields are public and final and are set once by the constructor. Nothing checks them for
 * null until e runs, so a null value is accepted when the object is made and only fails later.
 */
public final class ConfirmPasswordFactory implements a6.RouteCreator {
    public final String msisdn;
    public final String password;
    public final String otpCode;
    public final PasscodeOperation passwordFlow;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        String msisdn = this.msisdn;
        String password = this.password;
        String otpCode = this.otpCode;
        PasscodeOperation passwordFlow = this.passwordFlow;
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) it;
        // Each captured value goes through Intrinsics.checkNotNullParameter with its name first. The password and OTP then
        // travel inside the fragment's argument Bundle.
        intrinsics.Intrinsics.checkNotNullParameter("$msisdn", msisdn);
        intrinsics.Intrinsics.checkNotNullParameter("$password", password);
        intrinsics.Intrinsics.checkNotNullParameter("$otpCode", otpCode);
        intrinsics.Intrinsics.checkNotNullParameter("$passwordFlow", passwordFlow);
        // The factory argument is checked last, after the four captured values, so a null captured
        // value is reported first.
        intrinsics.Intrinsics.checkNotNullParameter("it", factory);
        ConfirmPasswordFragment fragment = new ConfirmPasswordFragment();
        Bundle outputBundle = new Bundle();
        // All four values share one parcelable under "ConfirmPasswordFragment.args_parameters".
        // Whatever reads them must unpack this one object, not look for separate keys.
        outputBundle.putParcelable("ConfirmPasswordFragment.args_parameters", new ConfirmPasswordParameters(msisdn, password, otpCode, passwordFlow));
        fragment.setArguments(outputBundle);
        return fragment;
    }

    public ConfirmPasswordFactory(String msisdn, String password, String otpCode, PasscodeOperation passwordFlow) {
        this.msisdn = msisdn;
        this.password = password;
        this.otpCode = otpCode;
        this.passwordFlow = passwordFlow;
    }
}

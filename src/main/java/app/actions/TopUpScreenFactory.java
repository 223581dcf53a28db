/*
 * Creates a TopUpFragment whose arguments hold the next-payment amount and the balance captured at
 * construction, each stored as a double under its own key.
 */
package app.actions;

import android.os.Bundle;

import intrinsics.Intrinsics;
import navigation.ScreenCreator;
import topup.TopUpFragment;

public final class TopUpScreenFactory implements ScreenCreator {
    public final double nextPayment;
    public final double balance;

    @Override // ScreenCreator
    public final Object create(Object argument) {
        double nextPayment = this.nextPayment;
        double balance = this.balance;
        // Both values are primitives, so only the factory argument goes through the check.
        Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) argument);
        TopUpFragment.Companion.getClass();
        TopUpFragment topUpFragment = new TopUpFragment();
        Bundle bundle = new Bundle();
        // The fragment must read these same two keys; each amount is stored under its own key.
        bundle.putDouble("TopUpFragment.args_next_payment", nextPayment);
        bundle.putDouble("TopUpFragment.args_balance", balance);
        topUpFragment.setArguments(bundle);
        return topUpFragment;
    }

    public TopUpScreenFactory(double nextPayment, double balance) {
        this.nextPayment = nextPayment;
        this.balance = balance;
    }
}

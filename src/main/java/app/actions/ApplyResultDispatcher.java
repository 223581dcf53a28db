/*
 * Forwards a result delivered to a ResultListener to a stored two-argument callback, passing the
 * stored screen as the first argument and the result as the second. The constructor fixes the
 * callback, the screen and lambdaId, and onResult picks a branch from lambdaId on each call. Ids
 * 0, 1 and 2 run the same steps: they expect a bottom-sheet choice and a FragmentFactory screen.
 * Any other id expects an ActivationState and passes the screen on without casting it.
 */
package app.actions;

import app.bottomsheet.ActivationState;
import app.bottomsheet.BottomSheetResult;
import app.factory.FragmentFactory;
import kotlin.jvm.functions.Function2;
import intrinsics.Intrinsics;
import navigation.NavigationScreen;
import results.ResultListener;

public final class ApplyResultDispatcher implements ResultListener {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    /**
     * Two-argument callback that receives (target, result), invoked once per onResult call.
     */
    public final Function2 resultListener;
    /**
     * Passed as the callback's first argument; for ids 0 to 2 it must be a FragmentFactory.
     */
    public final NavigationScreen target;

    public ApplyResultDispatcher(Function2 function2, NavigationScreen screen, int lambdaId) {
        this.lambdaId = lambdaId;
        this.resultListener = function2;
        this.target = screen;
    }

    @Override // ResultListener
    public final void onResult(Object obj) {
        // The id decides which types obj and target must have. A mismatch fails with
        // ClassCastException at a cast, before the callback runs.
        switch (this.lambdaId) {
            case 0:
                Function2 function2 = this.resultListener;
                // A narrowing cast, so a target that is not a FragmentFactory throws here.
                FragmentFactory fragmentFactory = (FragmentFactory) this.target;
                BottomSheetResult.BottomSheetChoice bottomSheetChoice = (BottomSheetResult.BottomSheetChoice) obj;
                Intrinsics.checkNotNullParameter("$resultListener", function2);
                Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory);
                Intrinsics.checkNotNullParameter("data", bottomSheetChoice);
                // The callback runs inside onResult, so its effects are complete before onResult
                // returns.
                function2.invoke(fragmentFactory, bottomSheetChoice);
                break;
            case 1:
                Function2 function22 = this.resultListener;
                FragmentFactory fragmentFactory2 = (FragmentFactory) this.target;
                BottomSheetResult.BottomSheetChoice bottomSheetChoice2 = (BottomSheetResult.BottomSheetChoice) obj;
                Intrinsics.checkNotNullParameter("$resultListener", function22);
                Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory2);
                Intrinsics.checkNotNullParameter("data", bottomSheetChoice2);
                function22.invoke(fragmentFactory2, bottomSheetChoice2);
                break;
            case 2:
                Function2 function23 = this.resultListener;
                FragmentFactory fragmentFactory3 = (FragmentFactory) this.target;
                BottomSheetResult.BottomSheetChoice bottomSheetChoice3 = (BottomSheetResult.BottomSheetChoice) obj;
                Intrinsics.checkNotNullParameter("$resultListener", function23);
                Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory3);
                Intrinsics.checkNotNullParameter("data", bottomSheetChoice3);
                function23.invoke(fragmentFactory3, bottomSheetChoice3);
                break;
            // Every id other than 0, 1 and 2 lands here, so this is the only branch that accepts
            // activation-state results.
            default:
                Function2 function24 = this.resultListener;
                NavigationScreen screen = this.target;
                // A bottom-sheet choice delivered to an instance built with such an id fails this
                // cast.
                ActivationState activationState = (ActivationState) obj;
                Intrinsics.checkNotNullParameter("$resultListener", function24);
                Intrinsics.checkNotNullParameter("$this_apply", screen);
                Intrinsics.checkNotNullParameter("data", activationState);
                function24.invoke(screen, activationState);
                break;
        }
    }
}

/*
 * Delivers a bottom-sheet choice to a stored two-argument callback. The stored
 * ProviderFragmentFactory is passed as the first argument and the choice as the second. All four
 * switch branches are identical, so lambdaId does not change what happens: for any id, known or
 * not, obj is cast to a BottomSheetChoice and the callback is invoked once.
 */
package app.actions;

import app.bottomsheet.BottomSheetResult;
import app.factory.FragmentFactory;
import app.factory.ProviderFragmentFactory;
import kotlin.jvm.functions.Function2;
import intrinsics.Intrinsics;
import results.ResultListener;

public final class ResultDispatcher2 implements ResultListener {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    /**
     * Receives (target, choice) for every result delivered.
     */
    public final Function2 resultListener;
    /**
     * Declared as FragmentFactory but set only from a ProviderFragmentFactory, so it is passed on
     * without a cast.
     */
    public final FragmentFactory target;

    public ResultDispatcher2(Function2 function2, ProviderFragmentFactory providerFragmentFactory, int lambdaId) {
        this.lambdaId = lambdaId;
        this.resultListener = function2;
        this.target = providerFragmentFactory;
    }

    @Override // ResultListener
    public final void onResult(Object obj) {
        // A result that is not a BottomSheetChoice fails with ClassCastException before the
        // callback runs, whatever the id.
        switch (this.lambdaId) {
            case 0:
                Function2 function2 = this.resultListener;
                FragmentFactory fragmentFactory = this.target;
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
                FragmentFactory fragmentFactory2 = this.target;
                BottomSheetResult.BottomSheetChoice bottomSheetChoice2 = (BottomSheetResult.BottomSheetChoice) obj;
                Intrinsics.checkNotNullParameter("$resultListener", function22);
                Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory2);
                Intrinsics.checkNotNullParameter("data", bottomSheetChoice2);
                function22.invoke(fragmentFactory2, bottomSheetChoice2);
                break;
            case 2:
                Function2 function23 = this.resultListener;
                FragmentFactory fragmentFactory3 = this.target;
                BottomSheetResult.BottomSheetChoice bottomSheetChoice3 = (BottomSheetResult.BottomSheetChoice) obj;
                Intrinsics.checkNotNullParameter("$resultListener", function23);
                Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory3);
                Intrinsics.checkNotNullParameter("data", bottomSheetChoice3);
                function23.invoke(fragmentFactory3, bottomSheetChoice3);
                break;
            default:
                Function2 function24 = this.resultListener;
                FragmentFactory fragmentFactory4 = this.target;
                BottomSheetResult.BottomSheetChoice bottomSheetChoice4 = (BottomSheetResult.BottomSheetChoice) obj;
                Intrinsics.checkNotNullParameter("$resultListener", function24);
                Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory4);
                Intrinsics.checkNotNullParameter("data", bottomSheetChoice4);
                function24.invoke(fragmentFactory4, bottomSheetChoice4);
                break;
        }
    }
}

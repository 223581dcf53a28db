/*
 * Bridges a navigation result callback to a two-argument function, passing the stored factory
 * together with the result cast to BottomSheetChoice.
 */
package app.actions;

import app.bottomsheet.BottomSheetResult;
import navigation.ChoiceFragmentFactory;
import app.factory.FragmentFactory;

public final class ResultDispatcher implements app.navigation.ResultListener {
    /**
     * Invoked with the factory as the first argument and the choice as the second.
     */
    public final kotlin.jvm.functions.Function2 resultListener;
    /**
     * Types 0, 1 and every other value all run identical steps, so the value of type does not
     * change the outcome here.
     */
    public final int type;
    public final FragmentFactory fragmentFactory;

    /**
     * The ChoiceFragmentFactory parameter is stored as the app.factory.FragmentFactory field it
     * extends; type is the last constructor argument.
     */
    public ResultDispatcher(kotlin.jvm.functions.Function2 resultListener, ChoiceFragmentFactory fragmentFactory, int type) {
        this.type = type;
        this.resultListener = resultListener;
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public void onResult(Object obj) {
        // A result that is not a BottomSheetChoice fails with ClassCastException before the
        // listener runs.
        switch (this.type) {
            case 0:
                kotlin.jvm.functions.Function2 function2 = this.resultListener;
                FragmentFactory fragmentFactory = this.fragmentFactory;
                intrinsics.Intrinsics.checkNotNullParameter("$resultListener", function2);
                intrinsics.Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory);
                intrinsics.Intrinsics.checkNotNullParameter("data", obj);
                function2.invoke(fragmentFactory, (BottomSheetResult.BottomSheetChoice) obj);
                break;
            case 1:
                kotlin.jvm.functions.Function2 function22 = this.resultListener;
                FragmentFactory fragmentFactory2 = this.fragmentFactory;
                intrinsics.Intrinsics.checkNotNullParameter("$resultListener", function22);
                intrinsics.Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory2);
                intrinsics.Intrinsics.checkNotNullParameter("data", obj);
                function22.invoke(fragmentFactory2, (BottomSheetResult.BottomSheetChoice) obj);
                break;
            default:
                kotlin.jvm.functions.Function2 function23 = this.resultListener;
                FragmentFactory fragmentFactory3 = this.fragmentFactory;
                intrinsics.Intrinsics.checkNotNullParameter("$resultListener", function23);
                intrinsics.Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory3);
                intrinsics.Intrinsics.checkNotNullParameter("data", obj);
                function23.invoke(fragmentFactory3, (BottomSheetResult.BottomSheetChoice) obj);
                break;
        }
    }
}

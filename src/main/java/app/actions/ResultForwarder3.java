/*
 * Forwards a bottom-sheet result to a two-argument listener, together with the fragment factory
 * the listener belongs to. The variant only decides how narrowly the result is cast before the
 * call.
 */
package app.actions;

import app.bottomsheet.BottomSheetResult;
import app.factory.FragmentFactory;
import app.factory.ProviderFragmentFactory;

public final class ResultForwarder3 implements app.navigation.ResultListener {
    public final int variant;
    public final kotlin.jvm.functions.Function2 resultListener;
    public final FragmentFactory fragmentFactory;

    @Override // app.navigation.ResultListener
    public final void onResult(Object data) {
        // Variant 0 casts to the broad BottomSheetResult type, so any result reaches the listener.
        // Variants 1, 2 and any other value cast to BottomSheetChoice. For example, under variant
        // 1 a result that is not a choice throws ClassCastException.
        switch (this.variant) {
            case 0: {
                kotlin.jvm.functions.Function2 resultListener = this.resultListener;
                FragmentFactory fragmentFactory = this.fragmentFactory;
                // The listener and factory are checked before data, so a null captured value is
                // reported before a null result.
                intrinsics.Intrinsics.checkNotNullParameter("$resultListener", resultListener);
                intrinsics.Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory);
                intrinsics.Intrinsics.checkNotNullParameter("data", data);
                resultListener.invoke(fragmentFactory, (BottomSheetResult) data);
                return;
            }
            case 1: {
                kotlin.jvm.functions.Function2 resultListener = this.resultListener;
                FragmentFactory fragmentFactory = this.fragmentFactory;
                intrinsics.Intrinsics.checkNotNullParameter("$resultListener", resultListener);
                intrinsics.Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory);
                intrinsics.Intrinsics.checkNotNullParameter("data", data);
                // From here on, the listener receives the narrower BottomSheetChoice. The three
                // branches for variant 1, variant 2 and any other value are identical.
                resultListener.invoke(fragmentFactory, (BottomSheetResult.BottomSheetChoice) data);
                return;
            }
            case 2: {
                kotlin.jvm.functions.Function2 resultListener = this.resultListener;
                FragmentFactory fragmentFactory = this.fragmentFactory;
                intrinsics.Intrinsics.checkNotNullParameter("$resultListener", resultListener);
                intrinsics.Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory);
                intrinsics.Intrinsics.checkNotNullParameter("data", data);
                resultListener.invoke(fragmentFactory, (BottomSheetResult.BottomSheetChoice) data);
                return;
            }
            default: {
                kotlin.jvm.functions.Function2 resultListener = this.resultListener;
                FragmentFactory fragmentFactory = this.fragmentFactory;
                intrinsics.Intrinsics.checkNotNullParameter("$resultListener", resultListener);
                intrinsics.Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory);
                intrinsics.Intrinsics.checkNotNullParameter("data", data);
                resultListener.invoke(fragmentFactory, (BottomSheetResult.BottomSheetChoice) data);
                return;
            }
        }
    }

    /**
     * Only ProviderFragmentFactory is accepted, even though the field holds the general
     * FragmentFactory type.
     */
    public ResultForwarder3(kotlin.jvm.functions.Function2 resultListener, ProviderFragmentFactory providerFragmentFactory, int variant) {
        this.variant = variant;
        this.resultListener = resultListener;
        this.fragmentFactory = providerFragmentFactory;
    }
}

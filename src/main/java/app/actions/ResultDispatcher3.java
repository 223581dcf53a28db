/*
 * Passes a bottom-sheet choice on to a two-argument listener, together with the fragment factory
 * the listener was attached to. Both variants do the same thing, so the variant number does not
 * change behaviour.
 */
package app.actions;

import app.bottomsheet.BottomSheetResult;
import app.factory.FragmentFactory;
import app.factory.ProviderFragmentFactory;

public final class ResultDispatcher3 implements app.navigation.ResultListener {
    public final int variant;
    public final kotlin.jvm.functions.Function2 resultListener;
    /**
     * Declared as the general FragmentFactory type, but the constructor only accepts a
     * ProviderFragmentFactory, which is stored here.
     */
    public final FragmentFactory fragmentFactory;

    @Override // app.navigation.ResultListener
    public final void onResult(Object data) {
        switch (this.variant) {
            case 0: {
                kotlin.jvm.functions.Function2 resultListener = this.resultListener;
                FragmentFactory fragmentFactory = this.fragmentFactory;
                intrinsics.Intrinsics.checkNotNullParameter("$resultListener", resultListener);
                intrinsics.Intrinsics.checkNotNullParameter("$this_apply", fragmentFactory);
                // data must be non-null, and the cast below needs it to be a
                // BottomSheetResult.BottomSheetChoice. Any other result type throws
                // ClassCastException instead of reaching the listener.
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
     * The listener comes first and the variant last, which is the reverse of the field order.
     */
    public ResultDispatcher3(kotlin.jvm.functions.Function2 resultListener, ProviderFragmentFactory providerFragmentFactory, int variant) {
        this.variant = variant;
        this.resultListener = resultListener;
        this.fragmentFactory = providerFragmentFactory;
    }
}

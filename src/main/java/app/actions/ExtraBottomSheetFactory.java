/*
 * Route creator that captures two amounts, a string and a flag, and on each call builds a new
 * IxveLorBottomSheet with these values packed into one IxveLorParameters.
 */
package app.actions;

import android.os.Bundle;

import ixvelor.IxveLorBottomSheet;
import ixvelor.IxveLorParameters;

public final class ExtraBottomSheetFactory implements a6.RouteCreator {
    public final double secondAmount;
    public final boolean flag;
    public final String extraData;
    public final double firstAmount;

    public ExtraBottomSheetFactory(double firstAmount, double secondAmount, String extraData, boolean flag) {
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
        this.extraData = extraData;
        this.flag = flag;
    }

    @Override
    public Object e(Object obj) {
        // The fields are declared in a different order than the constructor takes them; the
        // IxveLorParameters call below follows the constructor order: firstAmount, secondAmount,
        // extraData, flag.
        double firstAmount = this.firstAmount;
        double secondAmount = this.secondAmount;
        String extraData = this.extraData;
        boolean flag = this.flag;
        androidx.fragment.app.FragmentFactory fragmentFactory = (androidx.fragment.app.FragmentFactory) obj;
        // extraData is the only captured value passed to a check; the amounts and the flag are
        // primitives and cannot be null.
        intrinsics.Intrinsics.checkNotNullParameter("$extraData", extraData);
        intrinsics.Intrinsics.checkNotNullParameter("it", fragmentFactory);
        IxveLorBottomSheet ixveLorBottomSheet = new IxveLorBottomSheet();
        Bundle bundle = new Bundle();
        // Parameters go in as one Parcelable under this key, so IxveLorParameters has to
        // stay Parcelable.
        bundle.putParcelable("IxveLorBottomSheet.args_parameters", new IxveLorParameters(firstAmount, secondAmount, extraData, flag));
        ixveLorBottomSheet.setArguments(bundle);
        return ixveLorBottomSheet;
    }
}

/*
 * Creates a new DeleteExtraPropositionBottomSheet on each call, with the boolean captured at
 * construction stored in its arguments under DeleteExtraPropositionBottomSheet.args_is_boolean;
 * the FragmentFactory argument is only cast and passed to the check.
 */
package app.actions;

import android.os.Bundle;

import app.ui.sheet.DeleteExtraPropositionBottomSheet;

public final class DeleteExtraSheetFactory implements a6.RouteCreator {
    public final boolean isBoolean;

    public DeleteExtraSheetFactory(boolean isBoolean) {
        this.isBoolean = isBoolean;
    }

    @Override
    public Object e(Object obj) {
        boolean isBoolean = this.isBoolean;
        androidx.fragment.app.FragmentFactory fragmentFactory = (androidx.fragment.app.FragmentFactory) obj;
        intrinsics.Intrinsics.checkNotNullParameter("it", fragmentFactory);
        DeleteExtraPropositionBottomSheet deleteExtraPropositionBottomSheet = new DeleteExtraPropositionBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putBoolean("DeleteExtraPropositionBottomSheet.args_is_boolean", isBoolean);
        deleteExtraPropositionBottomSheet.setArguments(bundle);
        return deleteExtraPropositionBottomSheet;
    }
}

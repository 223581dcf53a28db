package a6;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.w_2;

/** Builds a screen's fragment from the FragmentFactory: the creators of AppNavigator's routes. */
public interface b_2 extends app.screens.Producer<w_2, DialogFragment> {
    Object e(Object obj);

    @Override
    default DialogFragment produce(w_2 factory) {
        return (DialogFragment) e(factory);
    }
}

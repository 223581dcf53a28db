package a6;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentFactory;

/** Builds a screen's fragment from the FragmentFactory: the creators of AppNavigator's routes. */
public interface b_2 extends app.screens.Producer<FragmentFactory, DialogFragment> {
    Object e(Object obj);

    @Override
    default DialogFragment produce(FragmentFactory factory) {
        return (DialogFragment) e(factory);
    }
}

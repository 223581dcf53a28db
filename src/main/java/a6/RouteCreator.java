package a6;

import androidx.fragment.app.DialogFragment;

/** Builds a screen's fragment from the FragmentFactory: the creators of AppNavigator's routes. */
public interface RouteCreator extends app.screens.Producer<androidx.fragment.app.FragmentFactory, DialogFragment> {
    Object e(Object obj);

    @Override
    default DialogFragment produce(androidx.fragment.app.FragmentFactory factory) {
        return (DialogFragment) e(factory);
    }
}

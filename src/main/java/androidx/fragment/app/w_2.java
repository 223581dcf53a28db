package androidx.fragment.app;

/**
 * The fragment factory under the name the route creators (app/actions) cast their argument to:
 * MainActivity installs one as its FragmentManager's factory, so screens and dialogs are built with
 * it. It instantiates fragments as FragmentFactory does.
 */
public class w_2 extends FragmentFactory {
}

/*
 * Serves two separate roles, and the variant number drives both. As a route creator it builds the
 * top-up amount screen. As a component supplier it returns Firebase registrar component lists, or
 * a wa.b_2 built from the container.
 */
package app.actions;

import android.os.Bundle;

import app.topup.entertopup.EnterTopUpAmountFragment;
import app.topup.entertopup.EnterTopUpAmountParameters;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.Set;

public final class FragmentFactoryRegistry implements a6.RouteCreator, e9.e_2 {
    public final int variant;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
        EnterTopUpAmountFragment fragment = new EnterTopUpAmountFragment();
        Bundle outputBundle = new Bundle();
        // The variant number itself is passed to EnterTopUpAmountParameters, so the same number
        // that picks a branch in b also becomes a screen argument here.
        outputBundle.putParcelable("EnterTopUpAmountFragment.args_parameters", new EnterTopUpAmountParameters(this.variant));
        fragment.setArguments(outputBundle);
        return fragment;
    }

    @Override // e9.e_2
    public final Object b(e9.r_2 container) {
        // Variants 0, 1 and 2 pick the transport registrar, the messaging registrar and wa.b_2.
        // Any other variant returns the Remote Config registrar's components.
        switch (this.variant) {
            case 0:
                return new TransportRegistrar().getComponents();
            case 1:
                return new FirebaseMessagingRegistrar().getComponents();
            case 2:
                // Collects every wa.d_2 registered in the container, which are passed to wa.b_2
                // together with the shared wa.c_2.
                Set<wa.d_2> versions = container.f(wa.d_2.class);
                wa.c_2 registrar = wa.c_2.b;
                // Lazily creates one shared wa.c_2. The field is read again inside the lock, so
                // two threads that both saw null do not each create and store their own instance.
                if (registrar == null) {
                    synchronized (wa.c_2.class) {
                        registrar = wa.c_2.b;
                        if (registrar == null) {
                            registrar = new wa.c_2();
                            wa.c_2.b = registrar;
                        }
                    }
                }
                return new wa.b_2(versions, registrar);
            default:
                return new RemoteConfigRegistrar().getComponents();
        }
    }

    public FragmentFactoryRegistry(int variant) {
        this.variant = variant;
    }
}

/*
 * Holds a type code and two objects and serves three roles: a task continuation whose behaviour
 * depends on type, an action that passes an iterable to the uploader's c.n, and a route creator
 * for AltaZoSelectFragment. The constructor takes first, type and second in that order.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;

import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse;

import altazo.AltaZoFragmentParameters;
import altazo.AltaZoSelectFragment;

import kotlin.Pair;

// Shared callback holder; the behaviour of d() is selected by type.
public final class PendingOrderAction implements a6.RouteCreator, n6.a_2.a_3, u7.a_2 {
    public final int type;
    public final Object first;
    public final Object second;

    public PendingOrderAction(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object d(u7.g_2 task) {
        Context context;
        switch (this.type) {
            // For type 2, the context and intent are passed to ha.m_2.a and f(...) is chained onto
            // the result only when c7.f_2.a() is true and the task's result is the Integer 402;
            // otherwise the original task is returned. A null result there throws
            // NullPointerException on unboxing.
            case 2:
                context = (Context) this.first;
                Intent intent = (Intent) this.second;
                Object lock = ha.m_2.c;
                return (c7.f_2.a() && ((Integer) task.j()).intValue() == 402) ? ha.m_2.a(context, intent).f(new n.b_2(3), new TaskContinuation(8)) : task;
            default:
                // Any other type removes the key from the b field of the ha.y_2 object under that
                // object's monitor, then returns the same task it received.
                ha.y_2 deduplicator = (ha.y_2) this.first;
                String key = (String) this.second;
                synchronized (deduplicator) {
                    deduplicator.b.remove(key);
                }
                return task;
        }
    }

    @Override
    public Object a() {
        // Ignores type; the l6.j_2 object's c receives the iterable, and the method returns null.
        l6.j_2 uploader = (l6.j_2) this.first;
        Iterable iterable = (Iterable) this.second;
        uploader.c.n(iterable);
        return null;
    }

    @Override
    public Object e(Object obj) {
        ValidateFiscalCodeResponse.PendingOrders pendingOrders = (ValidateFiscalCodeResponse.PendingOrders) this.first;
        String price = (String) this.second;
        androidx.fragment.app.FragmentFactory fragmentFactory = (androidx.fragment.app.FragmentFactory) obj;
        intrinsics.Intrinsics.checkNotNullParameter("$order", pendingOrders);
        intrinsics.Intrinsics.checkNotNullParameter("$price", price);
        intrinsics.Intrinsics.checkNotNullParameter("it", fragmentFactory);
        AltaZoSelectFragment altaZoSelectFragment = new AltaZoSelectFragment();
        // The arguments bundle holds one pair, AltaZoFragmentParameters wrapping the order and the
        // price, under AltaZoFragment.args_parameters.
        Pair[] pairs = new Pair[1];
        AltaZoFragmentParameters altaZoFragmentParameters = new AltaZoFragmentParameters(pendingOrders, price);
        pairs[0] = new Pair<>("AltaZoFragment.args_parameters", altaZoFragmentParameters);
        altaZoSelectFragment.setArguments(androidx.core.os.BundleKt.bundleOf(pairs));
        return altaZoSelectFragment;
    }
}

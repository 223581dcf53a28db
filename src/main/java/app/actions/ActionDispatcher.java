/*
 * Turns one captured value into a result, and the variant number picks which branch runs. As a
 * route creator it builds a passcode screen or a KYC screen with its arguments already set. The
 * other three methods run a set-up loop, clear and stamp a log-event database, and settle an async
 * task. The constructor sets both fields once, and every branch casts captured to the type that
 * branch expects, so variant and captured must be chosen as a matching pair.
 */
package app.actions;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import app.login.state.FlowOrigin;
import passcode.PasscodeFragment;
import passcode.PasscodeMode;
import passcode.PasscodeParams;
import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import ui.zalvilia.kyc.KycVerificationFragment;

public final class ActionDispatcher implements a6.RouteCreator, n6.a_2.a_3, m6.p.a_2, u7.a_2 {
    /**
     * Picks the branch inside e and d. In e, 0 means the passcode screen and any other value means
     * the KYC screen. In d, 5 means copying a task's outcome and any other value means resolving a
     * registration response.
     */
    public final int variant;
    /**
     * Its real type depends on the method and variant in use: FlowOrigin or PendingOrders for e,
     * l6.l_2 for a, m6.p for apply, and u7.h_2 or ha.p for d. A mismatched pairing fails with
     * ClassCastException when the cast runs.
     */
    public final Object captured;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        switch (this.variant) {
            case 0: {
                FlowOrigin flowOrigin = (FlowOrigin) this.captured;
                androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) it;
                intrinsics.Intrinsics.checkNotNullParameter("$flow", flowOrigin);
                intrinsics.Intrinsics.checkNotNullParameter("it", factory);
                PasscodeFragment output = new PasscodeFragment();
                int ordinal = flowOrigin.ordinal();
                PasscodeMode mode;
                // Maps the flow ordinal to a passcode mode. Ordinals 0 and 3 give APPLY, and 1 and
                // 2 give CREATE. For example, ordinal 2 gives CREATE. Any ordinal above 3 throws
                // NoWhenBranchMatchedException, so a new FlowOrigin constant needs a case here.
                switch (ordinal) {
                    case 0: mode = PasscodeMode.APPLY; break;
                    case 1: case 2: mode = PasscodeMode.CREATE; break;
                    case 3: mode = PasscodeMode.APPLY; break;
                    default: throw new NoWhenBranchMatchedException();
                }
                Bundle outputBundle = new Bundle();
                // The flow and the mode it resolves to travel together in one parcelable under
                // this exact key.
                outputBundle.putParcelable("PinCodeFragment.extra_parameters", new PasscodeParams(flowOrigin, mode));
                output.setArguments(outputBundle);
                return output;
            }
            default: {
                ValidateFiscalCodeResponse.PendingOrders pendingOrders = (ValidateFiscalCodeResponse.PendingOrders) this.captured;
                androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) it;
                intrinsics.Intrinsics.checkNotNullParameter("$order", pendingOrders);
                intrinsics.Intrinsics.checkNotNullParameter("it", factory);
                KycVerificationFragment fragment = new KycVerificationFragment();
                // The pending order is stored under "KycVerificationFragment.orderKey" through
                // bundleOf, not through a Bundle built by hand.
                fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("KycVerificationFragment.orderKey", pendingOrders)));
                return fragment;
            }
        }
    }

    @Override // n6.a_2.a_3
    public final Object a() {
        l6.l_2 initializer = (l6.l_2) this.captured;
        // Calls initializer.c.b with flag 1 once for each element that initializer.b.H() returns.
        // If H returns nothing, no call is made and the method still returns null.
        for (e6.t_2 context : initializer.b.H()) {
            initializer.c.b(context, 1);
        }
        return null;
    }

    @Override // m6.p.a_2
    public final Object apply(Object obj) {
        m6.p store = (m6.p) this.captured;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        b6.b_2 encoding = m6.p.q;
        store.getClass();
        // The dropped-events table is emptied first. The upload timestamp is then set from
        // store.m.a(), and that number is joined straight into the SQL text.
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.m.a()).execute();
        return null;
    }

    @Override // u7.a_2
    public final Object d(u7.g_2 task) throws Exception {
        switch (this.variant) {
            case 5: {
                u7.h_2 completionSource = (u7.h_2) this.captured;
                ExecutorService executorService = j9.m0_2.a;
                // Copies the task's outcome into completionSource. A successful task passes its
                // result to c, and a failed one passes its exception to b. requireNonNull means a
                // failed task with no exception throws NullPointerException instead of completing
                // the source.
                if (task.n()) {
                    completionSource.c(task.j());
                    return null;
                }
                Exception exception = task.i();
                Objects.requireNonNull(exception);
                completionSource.b(exception);
                return null;
            }
            default: {
                ((ha.p) this.captured).getClass();
                // The response bundle is read through task.k with IOException.class.
                Bundle bundle = (Bundle) task.k(IOException.class);
                if (bundle != null) {
                    // Resolves the bundle in order: registration_id wins, then the unregistered
                    // value, then error. An error of "RST" becomes
                    // IOException("INSTANCE_ID_RESET"), and any other non-null error becomes an
                    // IOException with that text. For example, a bundle holding only error "X"
                    // throws IOException("X"). A bundle with none of the three keys is logged and
                    // then treated as SERVICE_NOT_AVAILABLE.
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        String unregistered = bundle.getString("unregistered");
                        if (unregistered != null) {
                            return unregistered;
                        }
                        String error = bundle.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    return string;
                }
                // A null bundle gets the same SERVICE_NOT_AVAILABLE failure as an unrecognised
                // one.
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        }
    }

    public ActionDispatcher(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }
}

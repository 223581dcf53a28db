/*
 * Holds one target object and a type code, and implements several single-method callback
 * interfaces, so one class can act as a task continuation, a fragment route creator, a cursor
 * mapper, a provider-available handler, a view callback and a plain action. Each method casts
 * target to the type it expects, so an instance only works for the callbacks that match the object
 * it was built with. Only d and apply branch on type; the other methods ignore it.
 */
package app.actions;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.google.firebase.abt.AbtException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import o0.g1;

import org.json.JSONArray;
import org.json.JSONException;

import app.syneto.EnterMsisdnFragment;

// Shared callback holder; the behaviour is selected by type.
public final class ConfigCallback implements a6.RouteCreator, o0.x_2, n6.a_2.a_3, m6.p.a_2, ba.a_2.a_3, u7.a_2 {
    /**
     * Cast per method: CountDownLatch or xa.a_2 in d, String in e, m6.p or Map in apply, f9.a_2 in
     * f, Function1 in b, and l6.j_2 in a; a mismatched object fails with ClassCastException.
     */
    public final Object target;
    /**
     * Read only by d (6 versus anything else) and apply (3 versus anything else).
     */
    public final int type;

    public ConfigCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object d(u7.g_2 task) {
        // Type 6 only counts the latch down and returns null; every other type runs the activation
        // path below.
        switch (this.type) {
            case 6:
                ExecutorService executorService = j9.m0_2.a;
                ((CountDownLatch) this.target).countDown();
                return null;
            default:
                xa.a_2 remoteConfig = (xa.a_2) this.target;
                // getClass() is called only so that a null target throws NullPointerException
                // before any state changes.
                remoteConfig.getClass();
                boolean activated = false;
                // An unsuccessful task returns Boolean false and leaves both the cache and the
                // storage file untouched.
                if (!task.n()) {
                    return false;
                }
                ya.c_2 fetchedCache = remoteConfig.c;
                // The cache's c field is reset while holding the cache's monitor, and the backing
                // file is then deleted while holding the storage client's monitor, so each step is
                // serialized with other code that locks the same objects.
                synchronized (fetchedCache) {
                    fetchedCache.c = u7.j_2.e(null);
                }
                ya.h_2 storageClient = fetchedCache.b;
                synchronized (storageClient) {
                    storageClient.a.deleteFile(storageClient.b);
                }
                // A null result is only logged; the method still returns true below.
                if (task.j() != null) {
                    Object configs = task.j();
                    JSONArray experimentsJson = ((ya.d_2) configs).d;
                    // Experiment updating is skipped entirely when remoteConfig.a is null.
                    if (remoteConfig.a != null) {
                        // Parse failures are logged as errors and update failures as warnings;
                        // neither stops the method from returning true.
                        try {
                            try {
                                ArrayList experiments = xa.a_2.b(experimentsJson);
                                remoteConfig.a.b(experiments);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            }
                        } catch (AbtException e) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                        }
                    }
                } else {
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                }
                activated = true;
                return activated;
        }
    }

    @Override
    public Object e(Object obj) {
        // Builds an EnterMsisdnFragment whose arguments bundle carries target, cast to String,
        // under msisdn_key.
        String msisdn = (String) this.target;
        intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
        EnterMsisdnFragment enterMsisdnFragment = new EnterMsisdnFragment();
        enterMsisdnFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("msisdn_key", msisdn)));
        return enterMsisdnFragment;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Type 3 groups metadata rows by event id into the Map in target; any other type treats
        // target as the event store.
        if (this.type != 3) {
            m6.p eventStore = (m6.p) this.target;
            b6.b_2 defaultEncoding = m6.p.q;
            eventStore.getClass();
            // For each row, column 0 (as an int) and column 1 (as a string) are passed to
            // eventStore.b together with MAX_RETRIES_REACHED.
            while (cursor.moveToNext()) {
                String string = cursor.getString(1);
                eventStore.b(cursor.getInt(0), i6.c_2.a_2.MAX_RETRIES_REACHED, string);
            }
            return null;
        }
        Map metadataByEvent = (Map) this.target;
        b6.b_2 metadataEncoding = m6.p.q;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // The first row for an event creates its HashSet and later rows add to it; for
            // example, rows (5,a,b) and (5,c,d) leave one Set under key 5 that holds two entries.
            Set metadata = (Set) metadataByEvent.get(eventId);
            if (metadata == null) {
                metadata = new HashSet();
                metadataByEvent.put(eventId, metadata);
            }
            metadata.add(new m6.p.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public void f(ba.b_2 provider) {
        f9.a_2 analyticsProxy = (f9.a_2) this.target;
        analyticsProxy.getClass();
        androidx.activity.q_2 logger = androidx.activity.q_2.f;
        logger.k("AnalyticsConnector now available.");
        c9.a_2 connector = (c9.a_2) provider.get();
        r1.b_2 eventLogger = new r1.b_2(connector);
        f9.b_2 listener = new f9.b_2();
        // Registration is tried under the clx origin first and falls back to crash only when that
        // returns null.
        c9.b_2 handle = connector.b("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.b("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // On success, the handlers already held in analyticsProxy.c are replayed into the new
        // receiver, and the receiver and logger are installed on both the listener and the proxy,
        // all under the proxy's monitor.
        if (handle != null) {
            logger.k("Registered Firebase Analytics listener.");
            y1.d_2 breadcrumbReceiver = new y1.d_2(7);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            h9.c_2 blockingLogger = new h9.c_2(eventLogger, timeUnit);
            synchronized (analyticsProxy) {
                for (i9.a_2 breadcrumbHandler : (ArrayList<i9.a_2>) analyticsProxy.c) {
                    breadcrumbReceiver.b(breadcrumbHandler);
                }
                listener.b = breadcrumbReceiver;
                listener.a = blockingLogger;
                analyticsProxy.b = breadcrumbReceiver;
                analyticsProxy.a = blockingLogger;
            }
            return;
        }
        // Reached only when both origins returned null; the proxy keeps its previous receiver and
        // logger.
        logger.I("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    @Override
    public g1 b(View view, g1 insets) {
        kotlin.jvm.functions.Function1 event = (kotlin.jvm.functions.Function1) this.target;
        intrinsics.Intrinsics.checkNotNullParameter("$event", event);
        intrinsics.Intrinsics.checkNotNullParameter("<anonymous parameter 0>", view);
        // Passes insets.a.p(8) to the stored function and returns the same insets object it
        // received.
        event.invoke(insets.a.p(8));
        return insets;
    }

    @Override
    public Object a() {
        ((l6.j_2) this.target).i.f();
        return null;
    }
}

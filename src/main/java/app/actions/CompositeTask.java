/*
 * Bundles two captured objects with a lambdaId and acts differently depending on which interface
 * it is called through. It can be a locked section over an event uploader, a pair of chained
 * deferred-value handlers, a continuation that records a remote-config fetch outcome, or a factory
 * for a confirmation screen. Each method casts first and second to the types it needs, so an
 * instance works only through the interface that matches what it was built with; other uses fail
 * with ClassCastException. execute is the only method that reads lambdaId.
 */
package app.actions;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import deferred.DeferredValue;
import deferred.ValueProvider;
import guard.LockGuard;
import intrinsics.Intrinsics;
import metrics.DroppedEvent;
import navigation.ScreenCreator;
import altazo.AltaZoConfirmationFragment;
import runtime.TransportTarget;
import scheduling.EventUploader;
import tasks.TaskContinuation;
import tasks.TaskResult;
import kotlin.Pair;

public final class CompositeTask implements ScreenCreator, LockGuard.Section, DeferredValue.Handler, TaskContinuation {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    /**
     * Holds the uploader, the first handler, the fetch handler or the msisdn, depending on use.
     */
    public final Object first;
    /**
     * Holds the transport target, the dropped-count map, the second handler, the fetch time or the
     * price.
     */
    public final Object second;

    public CompositeTask(Object first, int lambdaId, Object second) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
    }

    @Override // LockGuard.Section
    public final Object execute() {
        // Id 1 loads a batch; every other id, not only 0, records dropped counts.
        switch (this.lambdaId) {
            case 1:
                EventUploader uploader = (EventUploader) this.first;
                TransportTarget target = (TransportTarget) this.second;
                return uploader.eventStore.loadBatch(target);
            default:
                EventUploader uploader2 = (EventUploader) this.first;
                Map droppedCounts = (Map) this.second;
                uploader2.getClass();
                // Each key is a source name and each value an Integer count. For example, {"a"=3}
                // records three drops for "a", all with the INVALID_PAYLOD reason. A value that is
                // not an Integer fails the cast.
                Set<Map.Entry> entries = droppedCounts.entrySet();
                for (Map.Entry entry : entries) {
                    uploader2.metricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                // Returns null because the recording branch has no result to hand back.
                return null;
        }
    }

    @Override // DeferredValue.Handler
    public final void handle(ValueProvider provider) {
        ((DeferredValue.Handler) this.first).handle(provider);
        ((DeferredValue.Handler) this.second).handle(provider);
    }

    @Override // TaskContinuation
    public final Object then(TaskResult task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.first;
        Date fetchTime = (Date) this.second;
        int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
        fetchHandler.getClass();
        // On success, writes status -1 together with fetchTime in milliseconds. On failure, writes
        // 2 for a throttle exception and 1 for any other exception. A failed task that carries no
        // exception writes nothing.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = fetchHandler.g;
            // Each write happens while holding the monitor of metadata.b.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata2 = fetchHandler.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata3 = fetchHandler.g;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the incoming task unchanged, so the next step of the chain sees the same result
        // or failure.
        return task;
    }

    @Override // ScreenCreator
    public final Object create(Object argument) {
        String msisdn = (String) this.first;
        String price = (String) this.second;
        androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) argument;
        Intrinsics.checkNotNullParameter("$msisdn", msisdn);
        Intrinsics.checkNotNullParameter("$price", price);
        Intrinsics.checkNotNullParameter("it", factory);
        Fragment fragment = new AltaZoConfirmationFragment();
        // The receiving fragment must read the same "msisdn_key" and "price_key" names.
        fragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("msisdn_key", msisdn), new Pair<>("price_key", price)));
        return fragment;
    }
}

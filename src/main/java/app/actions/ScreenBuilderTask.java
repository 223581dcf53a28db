/*
 * Holds up to three captured objects and a lambdaId. It acts as a screen factory for ids 0 and 1,
 * and as an event-store database callback for id 2 and any other id. The two extra constructors
 * fix the id and place their arguments into first, second and third in the order the matching
 * branch reads them, so the slots must stay aligned with the switches. The database branches
 * either purge events that reached the retry limit, after counting them, or turn dropped-event
 * rows from a cursor into a ClientMetrics. That ClientMetrics also carries the upload time window,
 * storage usage and namespace.
 */
package app.actions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.createpassword.CreatePasswordFragment;
import app.createpassword.CreatePasswordParameters;
import kotlin.jvm.functions.Function1;
import intrinsics.Intrinsics;
import logging.EventLog;
import app.login.state.PasscodeOperation;
import metrics.ClientMetrics;
import metrics.DroppedEvent;
import metrics.GlobalMetrics;
import metrics.SourceMetrics;
import metrics.StorageUsage;
import metrics.TimeWindow;
import navigation.ScreenCreator;
import payload.PayloadEncoding;
import app.simcard.SimCardNumberFragment;
import app.simcard.SimCardNumberFragmentParameters;
import store.EventStore;
import store.StoreConfig;
import store.TimeWindowReader;
import kotlin.Pair;

public final class ScreenBuilderTask implements ScreenCreator, EventStore.Callback {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    /**
     * Holds the msisdn, the price or the SQL statement for ids 0, 1 and 2, or the store when
     * collecting metrics.
     */
    public final Object first;
    /**
     * Holds the OTP code, the optional callback, the count query, or the dropped-events map being
     * filled.
     */
    public final Object second;
    /**
     * Holds the passcode operation, the pending orders, the store, or the metrics builder.
     */
    public final Object third;

    public ScreenBuilderTask(Object first, Object second, Object third, int lambdaId) {
        this.lambdaId = lambdaId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // ScreenCreator
    public final Object create(Object argument) {
        // Id 0 builds the password-creation screen; every other id builds the SIM-card screen.
        switch (this.lambdaId) {
            case 0:
                String msisdn = (String) this.first;
                String otpCode = (String) this.second;
                PasscodeOperation passcodeOperation = (PasscodeOperation) this.third;
                androidx.fragment.app.FragmentFactory factory = (androidx.fragment.app.FragmentFactory) argument;
                Intrinsics.checkNotNullParameter("$msisdn", msisdn);
                Intrinsics.checkNotNullParameter("$otpCode", otpCode);
                Intrinsics.checkNotNullParameter("$passwordFlow", passcodeOperation);
                Intrinsics.checkNotNullParameter("it", factory);
                CreatePasswordFragment createPasswordFragment = new CreatePasswordFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("CreatePasswordFragment.args_parameters", new CreatePasswordParameters(msisdn, otpCode, passcodeOperation));
                createPasswordFragment.setArguments(bundle);
                return createPasswordFragment;
            default:
                Function1 callback = (Function1) this.second;
                ValidateFiscalCodeResponse.PendingOrders pendingOrders = (ValidateFiscalCodeResponse.PendingOrders) this.third;
                String price = (String) this.first;
                Intrinsics.checkNotNullParameter("$order", pendingOrders);
                Intrinsics.checkNotNullParameter("$price", price);
                Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) argument);
                // Only whether a callback was supplied reaches the fragment; the callback itself
                // is not put into the arguments.
                boolean hasCallback = callback != null;
                SimCardNumberFragment simCardNumberFragment = new SimCardNumberFragment();
                simCardNumberFragment.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair<>("SimCardNumberFragment.args_parameters", new SimCardNumberFragmentParameters(pendingOrders, price, hasCallback))));
                return simCardNumberFragment;
        }
    }

    @Override // EventStore.Callback
    public final Object apply(Object obj) {
        // Id 2 cleans up retried events. Any other id treats obj as a cursor of dropped-event
        // counts.
        switch (this.lambdaId) {
            case 2:
                EventStore store = (EventStore) this.third;
                String statement = (String) this.first;
                String countQuery = (String) this.second;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding encoding = EventStore.ENCODING;
                store.getClass();
                // Runs the caller's statement, then counts, then deletes, so the counts are taken
                // before the matching rows disappear.
                database.compileStatement(statement).execute();
                // The count query set by the two-argument constructor uses the same num_attempts
                // >= 16 threshold as the DELETE below. Changing one without the other would count
                // different rows from those removed. The counted rows are handed to
                // ContinueClickListener(4, store).
                EventStore.readCursor(database.rawQuery(countQuery, null), new ContinueClickListener(4, store));
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                EventStore store2 = (EventStore) this.first;
                Map droppedEvents = (Map) this.second;
                ClientMetrics.Builder builder = (ClientMetrics.Builder) this.third;
                // Each row carries a source name, a reason code and a count, in columns 0, 1 and
                // 2.
                Cursor cursor = (Cursor) obj;
                PayloadEncoding encoding2 = EventStore.ENCODING;
                store2.getClass();
                DroppedEvent.Reason unknownReason = DroppedEvent.Reason.REASON_UNKNOWN;
                while (cursor.moveToNext()) {
                    String string = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    DroppedEvent.Reason reason;
                    // Codes 1 to 6 map to MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG,
                    // MAX_RETRIES_REACHED, INVALID_PAYLOD and SERVER_ERROR. Code 0 and any unknown
                    // code become REASON_UNKNOWN, and unknown codes are logged first. For example,
                    // a row ("src", 3, 7) adds DroppedEvent(7, PAYLOAD_TOO_BIG) under "src".
                    if (reasonCode != 0) {
                        reason = DroppedEvent.Reason.MESSAGE_TOO_OLD;
                        if (reasonCode != 1) {
                            reason = DroppedEvent.Reason.CACHE_FULL;
                            if (reasonCode != 2) {
                                reason = DroppedEvent.Reason.PAYLOAD_TOO_BIG;
                                if (reasonCode != 3) {
                                    reason = DroppedEvent.Reason.MAX_RETRIES_REACHED;
                                    if (reasonCode != 4) {
                                        reason = DroppedEvent.Reason.INVALID_PAYLOD;
                                        if (reasonCode != 5) {
                                            reason = DroppedEvent.Reason.SERVER_ERROR;
                                            if (reasonCode != 6) {
                                                EventLog.log(reasonCode, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                                                reason = unknownReason;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        reason = unknownReason;
                    }
                    long count = cursor.getLong(2);
                    // Rows for the same source gather in one list, created when the source first
                    // appears. Entries the caller already put in the map are extended, not
                    // replaced.
                    if (!droppedEvents.containsKey(string)) {
                        droppedEvents.put(string, new ArrayList());
                    }
                    ((List) droppedEvents.get(string)).add(new DroppedEvent(count, reason));
                }
                // Appends one SourceMetrics per map key to the builder, in the map's own iteration
                // order.
                for (Map.Entry entry : (Set<Map.Entry>) droppedEvents.entrySet()) {
                    int marker = SourceMetrics.MARKER;
                    new ArrayList<>();
                    builder.sourceMetrics.add(new SourceMetrics((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
                }
                long now = store2.clock.getTime();
                SQLiteDatabase metricsDatabase = store2.getDatabase();
                // The time window is read inside its own transaction. endTransaction in finally
                // closes it even when the read throws, and the exception then propagates.
                metricsDatabase.beginTransaction();
                TimeWindow window;
                try {
                    window = (TimeWindow) EventStore.readCursor(metricsDatabase.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new TimeWindowReader(now));
                    metricsDatabase.setTransactionSuccessful();
                } finally {
                    metricsDatabase.endTransaction();
                }
                builder.window = window;
                long pageCount = store2.getPageCount();
                // Used bytes are page size times page count. For example, 4096 bytes × 250 pages
                // gives 1,024,000 bytes, which is set against the fixed maximum from
                // StoreConfig.DEFAULT.
                long cacheSize = store2.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long maxCacheSize = StoreConfig.DEFAULT.maxStorageSizeBytes;
                StorageUsage storageUsage = new StorageUsage(cacheSize, maxCacheSize);
                builder.storageMetrics = new GlobalMetrics(storageUsage);
                builder.namespace = store2.namespaceSupplier.get();
                // The source list is wrapped with Collections.unmodifiableList. The builder passed
                // in keeps the values this call wrote into it.
                return new ClientMetrics(builder.window, Collections.unmodifiableList(builder.sourceMetrics), builder.storageMetrics, builder.namespace);
        }
    }

    public ScreenBuilderTask(ValidateFiscalCodeResponse.PendingOrders order, String price, Function1 callback) {
        // Puts price, callback and orders into first, second and third, matching what the default
        // create branch reads.
        this.lambdaId = 1;
        this.second = callback;
        this.third = order;
        this.first = price;
    }

    public ScreenBuilderTask(EventStore store, String statement) {
        // Ties the count query to the same retry threshold as the DELETE in apply.
        this.lambdaId = 2;
        this.third = store;
        this.first = statement;
        this.second = "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";
    }
}

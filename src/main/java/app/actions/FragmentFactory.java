/*
 * Serves three callback interfaces with one class, and each method casts the two stored objects to
 * the types its interface needs. a() asks the owner's collaborator for a result for a context.
 * apply() loads the events stored in SQLite for a context, loads their metadata rows and merges
 * the two. e() builds one of two fragments with an arguments bundle, chosen by kind. Callers must
 * pair the constructor arguments with the interface they will invoke, because a mismatched pairing
 * fails at the cast with a ClassCastException.
 */
package app.actions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.payment.msisdn.PayMsisdnWebViewFragment;
import app.payment.msisdn.PayMsisdnWebViewParameters;

import com.selralin.cylatix.core.models.responses.ValidateFiscalCodeResponse;

import datepicker.DatePickerFragment;
import datepicker.DatePickerParameters;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import kotlin.Pair;

public final class FragmentFactory implements n6.a_2.a_3, m6.p.a_2, a6.RouteCreator {
    /**
     * Holds the owner, the store, the URL or the start date, depending on which interface this
     * instance serves, and is cast anew on each call.
     */
    public final Object first;
    public final Object second;
    /**
     * Only e() reads this: 0 builds the payment web view and any other value builds the date
     * picker.
     */
    public final int kind;

    public FragmentFactory(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // n6.a_2.a_3
    public final Object a() {
        l6.j_2 owner = (l6.j_2) this.first;
        e6.t_2 context = (e6.t_2) this.second;
        return owner.c.x(context);
    }

    @Override // m6.p.a_2
    public final Object apply(Object obj) {
        m6.p store = (m6.p) this.first;
        e6.t_2 context = (e6.t_2) this.second;
        b6.b_2 encoding = m6.p.q;
        store.getClass();
        ArrayList arrayList = new ArrayList();
        // A null id means the context has no stored row, so the event query is skipped and the
        // list stays empty.
        Long contextId = m6.p.i((SQLiteDatabase) obj, context);
        if (contextId != null) {
            // The selection binds the context id as a string, and the last argument is the row
            // limit taken from the store's config.
            Cursor query = ((SQLiteDatabase) obj).query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(store.o.c()));
            // Each row of the cursor is handed to the collector, which appends the resulting
            // records to arrayList in query order.
            m6.p.v(query, new EventRowCollector(store, arrayList, context));
        }
        HashMap hashMap = new HashMap();
        // Builds a literal IN list from the collected event ids, for example ids 5 and 9 give
        // "event_id IN (5,9)"; with no events it yields "event_id IN ()" and the metadata query
        // still runs.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < arrayList.size(); index++) {
            sb.append(((m6.i_2) arrayList.get(index)).b());
            if (index < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query2 = ((SQLiteDatabase) obj).query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        // Fills hashMap, which the loop below reads as sets of name/value entries keyed by event
        // id.
        m6.p.v(query2, new ContinueClickListener(3, hashMap));
        // Attach the loaded metadata to each event that has any
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            m6.i_2 record = (m6.i_2) listIterator.next();
            if (hashMap.containsKey(record.b())) {
                e6.i_2.a_2 builder = record.a().i();
                for (m6.p.b_2 entry : (Set<m6.p.b_2>) hashMap.get(record.b())) {
                    builder.a(entry.a, entry.b);
                }
                // The iterator replaces the record in place, so list order and size are kept;
                // records without metadata keep their original object.
                listIterator.set(new m6.b_2(record.b(), record.c(), builder.b()));
            }
        }
        return arrayList;
    }

    @Override // a6.RouteCreator
    public final Object e(Object obj) {
        Fragment datePickerFragment;
        Fragment payMsisdnWebViewFragment;
        switch (this.kind) {
            case 0:
                String url = (String) this.first;
                ValidateFiscalCodeResponse.PendingOrders pendingOrders = (ValidateFiscalCodeResponse.PendingOrders) this.second;
                intrinsics.Intrinsics.checkNotNullParameter("$url", url);
                intrinsics.Intrinsics.checkNotNullParameter("$order", pendingOrders);
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
                payMsisdnWebViewFragment = new PayMsisdnWebViewFragment();
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair("PayMsisdnWebViewFragment.args_parameters", new PayMsisdnWebViewParameters(pendingOrders, url));
                // The parameters object travels under a fixed string key in the fragment's
                // arguments.
                Bundle arguments = androidx.core.os.BundleKt.bundleOf(pairs);
                payMsisdnWebViewFragment.setArguments(arguments);
                return payMsisdnWebViewFragment;
            default:
                LocalDate from = (LocalDate) this.first;
                LocalDate to = (LocalDate) this.second;
                intrinsics.Intrinsics.checkNotNullParameter("$from", from);
                intrinsics.Intrinsics.checkNotNullParameter("$to", to);
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
                datePickerFragment = new DatePickerFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("PayWebViewFragment.args_parameters", new DatePickerParameters(from, to));
                datePickerFragment.setArguments(bundle);
                return datePickerFragment;
        }
    }
}

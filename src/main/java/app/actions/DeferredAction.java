/*
 * Carries three untyped slots whose meaning depends on which interface method is called. The slots
 * serve as a token continuation that persists a messaging token and broadcasts changes, a route
 * creator for LorvoBexBottomSheet, an action that hands an event over and schedules its transport
 * context, and a cursor mapper that rebuilds stored events into a caller's list. Each method casts
 * first, second and third to its own types, so an instance only suits the role it was built for.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.List;

import lorvobex.LorvoBexBottomSheet;
import lorvobex.LorvoBexParameters;
import app.login.state.ActivationAction;

public final class DeferredAction implements a6.RouteCreator, n6.a_2.a_3, m6.p.a_2, u7.f_2 {
    /**
     * The slots hold, in order: in g, FirebaseMessaging, sender id and the previously cached
     * token; in e, two amounts and an ActivationAction; in a, k6.b_2, e6.t_2 and e6.o_2; in apply,
     * m6.p, the output List and e6.t_2.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredAction(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public u7.g_2 g(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
        String senderId = (String) this.second;
        com.google.firebase.messaging.a_2.a_3 cachedToken = (com.google.firebase.messaging.a_2.a_3) this.third;
        String token = (String) obj;
        Context context = FirebaseApp.getInstance().getApplicationContext();
        com.google.firebase.messaging.a_2 store = null;
        // The shared store is created only if the static m is null, under the FirebaseMessaging
        // class lock, so concurrent callers reuse one instance.
        synchronized (FirebaseMessaging.class) {
            com.google.firebase.messaging.a_2 existing = com.google.firebase.messaging.a_2.m;
            if (existing == null) {
                existing = new com.google.firebase.messaging.a_2(context);
            }
            com.google.firebase.messaging.a_2.m = existing;
            store = existing;
        }
        y8.d_2 firebaseApp = new y8.d_2(FirebaseApp.getInstance());
        firebaseApp.a();
        // The default app persists under an empty key prefix; any other app uses firebaseApp.c().
        String persistenceKey = "[DEFAULT]".equals(firebaseApp.b) ? "" : firebaseApp.c();
        ha.s_2 metadata = new ha.s_2();
        String appVersion;
        synchronized (metadata) {
            // d() fills b only when b is still null; the version is read while holding the same
            // lock.
            if (metadata.b == null) {
                metadata.d();
            }
            appVersion = metadata.b;
        }
        synchronized (store) {
            // The token is serialized with the current time and app version; a null result skips
            // the write, and commit() writes synchronously.
            String tokenJson = com.google.firebase.messaging.a_2.a_3.a(System.currentTimeMillis(), token, appVersion);
            if (tokenJson != null) {
                SharedPreferences.Editor editor = store.a.edit();
                editor.putString(com.google.firebase.messaging.a_2.a(persistenceKey, senderId), tokenJson);
                editor.commit();
            }
        }
        // The broadcast is sent only when there was no cached token or its value differs, and only
        // for the default app; for example, cached "abc" and new "abc" sends nothing.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            y8.d_2 defaultCheckApp = new y8.d_2(FirebaseApp.getInstance());
            defaultCheckApp.a();
            if ("[DEFAULT]".equals(defaultCheckApp.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder message = androidx.activity.f_2.c("Invoking onNewToken for app: ");
                    y8.d_2 logApp = new y8.d_2(FirebaseApp.getInstance());
                    logApp.a();
                    message.append(logApp.b);
                    Log.d("FirebaseMessaging", message.toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new ha.m_2(context).b(intent);
            }
        }
        // Every path that does not throw returns u7.j_2.e(token), whether or not the token was
        // stored or broadcast.
        return u7.j_2.e(token);
    }

    @Override
    public Object e(Object obj) {
        // The amounts are boxed Double values and are passed into LorvoBexParameters as they are,
        // null included.
        Double firstAmount = (Double) this.first;
        Double secondAmount = (Double) this.second;
        ActivationAction activationAction = (ActivationAction) this.third;
        androidx.fragment.app.FragmentFactory fragmentFactory = (androidx.fragment.app.FragmentFactory) obj;
        intrinsics.Intrinsics.checkNotNullParameter("$actionWithOptionType", activationAction);
        intrinsics.Intrinsics.checkNotNullParameter("it", fragmentFactory);
        LorvoBexBottomSheet lorvoBexBottomSheet = new LorvoBexBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelable("LorvoBexBottomSheet.args_parameters", new LorvoBexParameters(firstAmount, secondAmount, activationAction));
        lorvoBexBottomSheet.setArguments(bundle);
        return lorvoBexBottomSheet;
    }

    @Override
    public Object a() {
        e6.o_2 event = (e6.o_2) this.third;
        k6.b_2 scheduler = (k6.b_2) this.first;
        e6.t_2 transportContext = (e6.t_2) this.second;
        // The event goes to scheduler.d first; only then is the context passed to scheduler.a with
        // the value 1.
        scheduler.d.E(transportContext, event);
        scheduler.a.b(transportContext, 1);
        return null;
    }

    @Override
    public Object apply(Object obj) {
        m6.p eventStore = (m6.p) this.first;
        List events = (List) this.second;
        e6.t_2 transportContext = (e6.t_2) this.third;
        Cursor cursor = (Cursor) obj;
        b6.b_2 defaultEncoding = m6.p.q;
        eventStore.getClass();
        // Each row becomes one event appended to the caller's list; column 7 says whether the
        // payload sits inline in column 5 or is split across event_payloads rows.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean inlinePayload = cursor.getInt(7) != 0;
            e6.i_2.a_2 eventBuilder = new e6.i_2.a_2();
            eventBuilder.f = new HashMap();
            eventBuilder.d(cursor.getString(1));
            eventBuilder.d = Long.valueOf(cursor.getLong(2));
            eventBuilder.e = Long.valueOf(cursor.getLong(3));
            if (inlinePayload) {
                String string = cursor.getString(4);
                // A null encoding column falls back to m6.p.q.
                eventBuilder.c(new e6.n_2(string == null ? m6.p.q : new b6.b_2(string), cursor.getBlob(5)));
            } else {
                // Payload is stored in separate chunks and has to be read from event_payloads.
                String string2 = cursor.getString(4);
                // Chunks are queried by event id in sequence_num order and joined by CursorMapper
                // type 7, so byte order in the payload follows sequence_num.
                eventBuilder.c(new e6.n_2(string2 == null ? m6.p.q : new b6.b_2(string2), (byte[]) m6.p.v(eventStore.g().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), new CursorMapper(7))));
            }
            // Column 6 is optional; when it is null, the builder's b is not assigned.
            if (!cursor.isNull(6)) {
                eventBuilder.b = Integer.valueOf(cursor.getInt(6));
            }
            events.add(new m6.b_2(eventId, transportContext, eventBuilder.b()));
        }
        return null;
    }
}

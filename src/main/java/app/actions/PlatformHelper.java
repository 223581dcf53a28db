/*
 * Carries only a lambdaId and uses it to act as a file-entry JSON parser, a fragment factory, an
 * event-store database callback, or a device-type detector. parse handles id 9 itself and sends
 * every other id to ReportJson.parseEntry. create maps ids 0 to 4 to particular screens and any
 * other id to the biometry sheet. apply runs a query for id 6 and throws for any other id, while
 * extract does not read lambdaId at all.
 */
package app.actions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.List;

import app.bottomsheet2.EnableBiometryBottomSheet;
import app.zalvilia.enterfiscalcode.EnterFiscalCodeFragment;
import intrinsics.Intrinsics;
import json.DataEncoder;
import model.FileEntry;
import navigation.ScreenCreator;
import notificationcenter.NotificationCenterFragment;
import app.passcode.LoginByPasswordBottomSheetFragment;
import payload.PayloadEncoding;
import platforminfo.VersionComponent;
import reports.ReportJson;
import security.SecurityFragment;
import store.EventStore;
import app.topup.voucher.EnterVoucherFragment;

public final class PlatformHelper implements ScreenCreator, EventStore.Callback, VersionComponent.VersionExtractor, ReportJson.ObjectParser {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;

    public PlatformHelper(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override // ReportJson.ObjectParser
    public final Object parse(JsonReader reader) {
        // The whole switch sits inside the try, so failures from both the local parse and
        // parseEntry pass through sneakyThrow.
        try {
            switch (this.lambdaId) {
                case 9:
                    DataEncoder encoder = ReportJson.ENCODER;
                    String filename = null;
                    byte[] contents = null;
                    reader.beginObject();
                    // Keys are read in any order and unknown keys are skipped. A repeated key
                    // overwrites the earlier value, so {"filename":"a","filename":"b"} keeps "b".
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        name.getClass();
                        if (!name.equals("filename")) {
                            if (!name.equals("contents")) {
                                reader.skipValue();
                            } else {
                                // Flag 2 is Base64.NO_WRAP. Input that is not valid Base64 makes
                                // decode throw IllegalArgumentException.
                                contents = Base64.decode(reader.nextString(), 2);
                                if (contents == null) {
                                    throw new NullPointerException("Null contents");
                                }
                            }
                        } else {
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null filename");
                            }
                            filename = name;
                        }
                    }
                    reader.endObject();
                    // missing starts as " filename" only when no filename was read, and it is
                    // passed through d_2.b with " contents" only when no contents were read. When
                    // both fields were present it stays empty and a FileEntry is returned;
                    // otherwise the exception below is thrown.
                    String missing = filename == null ? " filename" : "";
                    if (contents == null) {
                        missing = androidx.activity.result.d_2.b(missing, " contents");
                    }
                    if (missing.isEmpty()) {
                        return new FileEntry(filename, contents);
                    }
                    throw new IllegalStateException(androidx.activity.result.d_2.b("Missing required properties:", missing));
                default:
                    return ReportJson.parseEntry(reader);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // ScreenCreator
    public final Object create(Object argument) {
        // Ids 0 to 4 map to fixed screens. Any other id, including 5 and the ids the other methods
        // use, gives EnableBiometryBottomSheet.
        switch (this.lambdaId) {
            case 0:
                Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) argument);
                return new EnterFiscalCodeFragment();
            case 1:
                Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) argument);
                return new SecurityFragment();
            case 2:
                Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) argument);
                return new LoginByPasswordBottomSheetFragment();
            case 3:
                Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) argument);
                return new NotificationCenterFragment();
            case 4:
                Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) argument);
                return new EnterVoucherFragment();
            default:
                Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) argument);
                return new EnableBiometryBottomSheet();
        }
    }

    @Override // EventStore.Callback
    public final Object apply(Object obj) {
        switch (this.lambdaId) {
            case 6:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                PayloadEncoding encoding = EventStore.ENCODING;
                // Lists each transport context that has at least one event, once each, by joining
                // events to transport_contexts on context_id. CursorFunction(6) turns the rows
                // into the result.
                return (List) EventStore.readCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new CursorFunction(6));
            default:
                // Any other id treats obj as the cause of a lock timeout and always throws, so
                // this branch never returns.
                Throwable cause = (Throwable) obj;
                PayloadEncoding encoding2 = EventStore.ENCODING;
                throw new SynchronizationException("Timed out while trying to acquire the lock.", cause);
        }
    }

    @Override // VersionComponent.VersionExtractor
    public final String extract(Context context) {
        int i = Build.VERSION.SDK_INT;
        // The checks run in the order tv, watch, auto, embedded, and the first match wins.
        // "embedded" is reported only on API 26 or later, and a device that matches none of them
        // gets an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
    }

    // Rethrows checked exceptions from the JSON reader unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

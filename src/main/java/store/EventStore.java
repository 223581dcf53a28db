package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.DroppedEvent;
import payload.PayloadEncoding;
import runtime.TransportTarget;

// Stand-in for a type that only dead Firebase/datatransport code in app/actions names: the
// smallest declaration with the members that code uses.
public class EventStore {
    public static PayloadEncoding ENCODING;
    public Clock clock;
    public NamespaceSupplier namespaceSupplier;

    public interface Callback {
        Object apply(Object obj);
    }

    public interface Clock {
        long getTime();
    }

    public interface NamespaceSupplier {
        String get();
    }

    public static Object readCursor(Cursor cursor, Callback callback) {
        return callback.apply(cursor);
    }

    public SQLiteDatabase getDatabase() {
        return null;
    }

    public long getPageCount() {
        return 0L;
    }

    public Object loadBatch(TransportTarget target) {
        return null;
    }

    public void recordLogEventDropped(int count, DroppedEvent.Reason reason, String source) {
    }
}

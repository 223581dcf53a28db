/*
 * Stateless callbacks keyed only by type. As a route creator, it returns a new fragment chosen by
 * type. As a cursor mapper, it either throws a timeout exception, reads a list of transport
 * contexts, or joins payload chunks into one array. As a JSON callback, it delegates to m9.a_2.b.
 */
package app.actions;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.ArrayList;

import onboarding.LottieOnboardingFragment;
import app.main.MainFragment;
import app.passcode.BiometryPropositionBottomSheetFragment;
import app.passcode.PasscodePropositionBottomSheetFragment;
import referfriend.ReferFriendFragment;

// Shared callback holder; the behaviour is selected by type.
public final class CursorMapper implements a6.RouteCreator, m6.p.a_2, m9.a_2.a_3 {
    /**
     * In e, types 0 to 3 are handled explicitly and any other value falls to the passcode sheet;
     * in apply, types 5 and 6 are explicit and any other value, such as 7, joins payload blobs.
     */
    public final int type;

    public CursorMapper(int type) {
        this.type = type;
    }

    @Override
    public Object e(Object obj) {
        // Each branch only casts its argument to FragmentFactory; the returned fragment gets no
        // arguments bundle.
        switch (this.type) {
            case 0:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
                return new LottieOnboardingFragment();
            case 1:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
                return new MainFragment();
            case 2:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
                return new ReferFriendFragment();
            case 3:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
                return new BiometryPropositionBottomSheetFragment();
            default:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) obj);
                return new PasscodePropositionBottomSheetFragment();
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            // Type 5 never returns normally: it rethrows the incoming Throwable as the cause of a
            // SynchronizationException.
            case 5:
                Throwable cause = (Throwable) obj;
                b6.b_2 encoding = m6.p.q;
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            case 6:
                Cursor cursor = (Cursor) obj;
                b6.b_2 contextEncoding = m6.p.q;
                ArrayList contexts = new ArrayList();
                while (cursor.moveToNext()) {
                    e6.k_2.a_2 builder = e6.t_2.a();
                    builder.b(cursor.getString(1));
                    // Column 2 is read as an int and converted by p6.a_2.b before it is set on the
                    // builder.
                    builder.c(p6.a_2.b(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null column 3 leaves b null; otherwise the text is Base64-decoded with
                    // flag 0, which is Base64.DEFAULT.
                    builder.b = string == null ? null : Base64.decode(string, 0);
                    contexts.add(builder.a());
                }
                return contexts;
            default:
                // Concatenates all payload chunks into one array.
                Cursor payloadCursor = (Cursor) obj;
                b6.b_2 payloadEncoding = m6.p.q;
                // The first pass collects the blobs and sums their lengths so the result can be
                // allocated once; for example, chunks of 3 and 2 bytes give a 5-byte array, with
                // the second chunk copied at offset 3.
                ArrayList chunks = new ArrayList();
                int byteCount = 0;
                while (payloadCursor.moveToNext()) {
                    byte[] blob = payloadCursor.getBlob(0);
                    chunks.add(blob);
                    byteCount += blob.length;
                }
                // An empty cursor yields a zero-length array rather than null; chunk order follows
                // the cursor's row order.
                byte[] payload = new byte[byteCount];
                int i = 0;
                int offset = 0;
                while (i < chunks.size()) {
                    byte[] chunk = (byte[]) chunks.get(i);
                    System.arraycopy(chunk, 0, payload, offset, chunk.length);
                    offset += chunk.length;
                    i++;
                }
                return payload;
        }
    }

    @Override
    public Object a(JsonReader jsonReader) {
        // Parsing is delegated unchanged, ignoring type.
        return m9.a_2.b(jsonReader);
    }
}

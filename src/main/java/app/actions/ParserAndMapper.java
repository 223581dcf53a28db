/*
 * A group of small adapters, several of them picked by variant. They build three screens, read
 * single values from database cursors, serialize events and messages to bytes, and parse one JSON
 * object of frames, importance and name. They also supply fixed task results and report the target
 * SDK level.
 */
package app.actions;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Logger;

import app.bottomsheet2.DeleteAccountBottomSheet;
import app.offerdetails.OfferDetailsFragment;
import app.passcode.DeletePasscodeBottomSheetFragment;

public final class ParserAndMapper implements a6.RouteCreator, m6.p.a_2, wa.f_2.a_2, m9.a_2.a_3, u7.a_2, b6.e_2,
        u7.f_2 {
    public final int variant;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        // Variant 0 builds offer details, and variant 1 builds the delete-passcode sheet. Any
        // other variant builds the delete-account sheet.
        switch (this.variant) {
            case 0:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new OfferDetailsFragment();
            case 1:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new DeletePasscodeBottomSheetFragment();
            default:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new DeleteAccountBottomSheet();
        }
    }

    @Override // m6.p.a_2
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 3: {
                Cursor cursor = (Cursor) obj;
                b6.b_2 encoding = m6.p.q;
                // Reads the first column of the next row as a long. When there is no row the
                // result is 0L, not null, so callers cannot tell an empty result from a stored
                // zero.
                if (!cursor.moveToNext()) {
                    return 0L;
                }
                return Long.valueOf(cursor.getLong(0));
            }
            case 4: {
                Cursor cursor = (Cursor) obj;
                b6.b_2 encoding = m6.p.q;
                // True when the query returned at least one row. The cursor position is not moved.
                return cursor.getCount() > 0;
            }
            case 9: {
                ia.b_2 event = (ia.b_2) obj;
                // Calling getClass on event and encoder throws NullPointerException if either is
                // null, before anything is encoded.
                event.getClass();
                x9.g_2 encoder = ha.u_2.a;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    // An IOException while encoding is swallowed, so the caller gets whatever
                    // bytes were written before the failure, possibly an empty array.
                    encoder.a(event, byteArrayOutputStream);
                } catch (IOException ignored) {
                }
                return byteArrayOutputStream.toByteArray();
            }
            default: {
                va.i_2 message = (va.i_2) obj;
                message.getClass();
                try {
                    int size = message.c();
                    // The array is sized exactly from message.c(). After writing, output.spaceLeft() must
                    // be 0. Any other value throws instead of returning a partly filled array.
                    byte[] bytes = new byte[size];
                    Logger logger = Logger.getLogger(CodedOutputStream.class.getName());
                    CodedOutputStream output = CodedOutputStream.newInstance(bytes, 0, size);
                    message.f(output);
                    if (output.spaceLeft() == 0) {
                        return bytes;
                    }
                    throw new IllegalStateException("Did not write as much data as expected.");
                } catch (IOException e) {
                    // An IOException from serializing is wrapped in an unchecked RuntimeException
                    // whose message comes from message.h("byte array").
                    throw new RuntimeException(message.h("byte array"), e);
                }
            }
        }
    }

    @Override // m9.a_2.a_3
    public final Object a(JsonReader jsonReader) throws IOException {
        w9.d_2 encoder = m9.a_2.a;
        l9.q_2.a_2 builder = new l9.q_2.a_2();
        // Consumes one whole JSON object. beginObject and endObject must pair up, so the reader
        // ends just after the closing brace.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "frames":
                    // The frames array is read element by element through m9.a_2.c, with a
                    // PlatformHelper(10) as the element parser.
                    builder.c = m9.a_2.c(jsonReader, new PlatformHelper(10));
                    break;
                case "importance":
                    builder.b = jsonReader.nextInt();
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    // A name is required to be non-null and throws "Null name" otherwise. Keys
                    // that are not listed are skipped with skipValue, so extra fields do not break
                    // parsing.
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.a = nextString;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    @Override // u7.f_2
    public final u7.g_2 g(Object obj) {
        // The input is ignored. The task comes from u7.j_2.e(null).
        return u7.j_2.e(null);
    }

    @Override // u7.a_2
    public final Object d(u7.g_2 task) {
        Object lock = ha.m_2.c;
        // The task is never looked at, so this always yields 403.
        return 403;
    }

    @Override // wa.f_2.a_2
    public final String b(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the target SDK level as decimal text, for example 34 becomes "34". It gives an
        // empty string when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    public ParserAndMapper(int variant) {
        this.variant = variant;
    }
}

/*
 * Another group of variant-selected adapters. They build four screens, read a nullable long from a
 * cursor, encode a report as UTF-8 JSON bytes, and parse binary-image JSON objects. They also
 * report the minimum SDK level. Two callbacks have empty bodies.
 */
package app.actions;

import android.content.Context;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

import app.bottomsheet2.ChangePasswordBottomSheet;
import app.passcode.ForgotPasscodeBottomSheetFragment;
import app.siminfo.SimInfoFragment;
import ui.usagehistory.temporary.UsageHistoryTemporaryFragment;

public final class ResponseMapper implements a6.RouteCreator, b6.h_2, m6.p.a_2, wa.f_2.a_2, ba.a_2.a_3, m9.a_2.a_3, b6.e_2 {
    public final int variant;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        // Variant 0 builds SIM info, variant 1 builds forgot-passcode, and variant 2 builds
        // temporary usage history. Any other value builds the change-password sheet.
        switch (this.variant) {
            case 0:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new SimInfoFragment();
            case 1:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new ForgotPasscodeBottomSheetFragment();
            case 2:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new UsageHistoryTemporaryFragment();
            default:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new ChangePasswordBottomSheet();
        }
    }

    @Override // m6.p.a_2
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 6: {
                Cursor cursor = (Cursor) obj;
                b6.b_2 encoding = m6.p.q;
                // Unlike the 0L default elsewhere, an empty cursor gives null here, so callers can
                // tell no row apart from a stored zero.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
            }
            default: {
                l9.a0_2 report = (l9.a0_2) obj;
                p9.a_2.b.getClass();
                w9.d_2 encoder = m9.a_2.a;
                encoder.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    // The report is written into a StringWriter as text. An IOException is
                    // ignored, and the text written so far is returned as UTF-8 bytes.
                    encoder.a(report, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            }
        }
    }

    @Override // m9.a_2.a_3
    public final Object a(JsonReader jsonReader) throws IOException {
        switch (this.variant) {
            case 9:
                // Variant 9 delegates to m9.a_2.d. Every other variant parses the object inline
                // below.
                return m9.a_2.d(jsonReader);
            default: {
                w9.d_2 encoder = m9.a_2.a;
                l9.n_2.a_2 builder = new l9.n_2.a_2();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    // Reads baseAddress and size as longs, a required non-null name, and a uuid.
                    // Unknown keys are skipped, and fields that never appear keep the builder's
                    // defaults.
                    switch (nextName) {
                        case "baseAddress":
                            builder.a = jsonReader.nextLong();
                            break;
                        case "name":
                            String nextString = jsonReader.nextString();
                            if (nextString == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.c = nextString;
                            break;
                        case "size":
                            builder.b = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // The uuid arrives Base64-encoded. It is decoded with flag 2, and the
                            // bytes are turned into a String using the charset l9.a0_2.a.
                            byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                            builder.d = new String(decode, l9.a0_2.a);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.a();
            }
        }
    }

    @Override // ba.a_2.a_3
    public final void f(ba.b_2 provider) {
    }

    @Override // b6.h_2
    public final void c(Exception exc) {
    }

    @Override // wa.f_2.a_2
    public final String b(Context context) {
        // Gives the minimum SDK level as decimal text, or an empty string when the context has no
        // ApplicationInfo.
        return context.getApplicationInfo() != null ? String.valueOf(context.getApplicationInfo().minSdkVersion) : "";
    }

    public ResponseMapper(int variant) {
        this.variant = variant;
    }
}

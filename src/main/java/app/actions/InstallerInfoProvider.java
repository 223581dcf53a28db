/*
 * Several small callbacks, most of which ignore the variant. The route creator shows the splash,
 * extras, offers, settings or logout screen depending on the variant. The other callbacks advance
 * a cursor, give a fixed task result, pick a JSON parser and report the app's installer package
 * name.
 */
package app.actions;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import app.mitatia.ExtrasAndServicesFragment;
import app.settings.LogoutBottomSheetFragment;
import app.settings.SettingsFragment;
import splash.SplashFragment;
import ui.availableoffers.AvailableOffersFragment;

public final class InstallerInfoProvider implements a6.RouteCreator, m6.p.a_2, wa.f_2.a_2, m9.a_2.a_3, u7.a_2 {
    public final int variant;

    @Override // a6.RouteCreator
    public final Object e(Object it) {
        // Variants 0 to 3 map to splash, extras and services, available offers and settings. Every
        // other value falls to the logout bottom sheet.
        switch (this.variant) {
            case 0:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new SplashFragment();
            case 1:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new ExtrasAndServicesFragment();
            case 2:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new AvailableOffersFragment();
            case 3:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new SettingsFragment();
            default:
                intrinsics.Intrinsics.checkNotNullParameter("it", (androidx.fragment.app.FragmentFactory) it);
                return new LogoutBottomSheetFragment();
        }
    }

    @Override // m6.p.a_2
    public final Object apply(Object obj) {
        // Returns true when the cursor moved to another row and false when no rows are left. The
        // cursor is advanced as a side effect.
        return Boolean.valueOf(((Cursor) obj).moveToNext());
    }

    @Override // u7.a_2
    public final Object d(u7.g_2 task) {
        Object lock = ha.m_2.c;
        // The task is never looked at, so this always yields -1.
        return -1;
    }

    @Override // m9.a_2.a_3
    public final Object a(JsonReader jsonReader) {
        // Variant 7 parses with m9.a_2.b, and every other variant parses with m9.a_2.a.
        switch (this.variant) {
            case 7:
                return m9.a_2.b(jsonReader);
            default:
                return m9.a_2.a(jsonReader);
        }
    }

    @Override // wa.f_2.a_2
    public final String b(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Spaces and slashes in the installer package name become underscores. For example, "a
        // b/c" becomes "a_b_c". When the package manager reports no installer, the result is an
        // empty string rather than null.
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    public InstallerInfoProvider(int variant) {
        this.variant = variant;
    }
}

package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class b_2 {
    public SharedPreferences a;
    public final Object b = new Object();
}

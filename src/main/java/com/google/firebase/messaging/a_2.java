package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class a_2 {
    public static a_2 m;
    public SharedPreferences a;

    public a_2(Context context) {
    }

    public static String a(String persistenceKey, String senderId) {
        return persistenceKey + "|" + senderId;
    }

    public static final class a_3 {
        public String a;

        public static String a(long time, String token, String appVersion) {
            return null;
        }
    }
}

package com.google.firebase.remoteconfig.internal;

// Stand-in for an obfuscated type that only dead Firebase/datatransport code in app/actions names:
// the smallest declaration with the members that code uses.
public class a_2 {
    public static int[] j;
    public b_2 g;

    public static final class a_3 {
    }
}

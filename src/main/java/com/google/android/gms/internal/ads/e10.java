package com.google.android.gms.internal.ads;

/**
 * App helper that R8 placed in this package: k() is the user id the app shows and reports (the
 * same id as com.bumptech.glide.d_2.p()).
 */
public final class e10 {
    private e10() {
    }

    public static String k() {
        return com.bumptech.glide.d_2.p();
    }
}

// Stand-in for com.inmobi.media.za_2, an R8-renamed internal of the InMobi SDK (geolocation permission dialog) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch2/PermissionDialogListener. Called members only; they do nothing.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

public class za_2 {
    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
    }

    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
    }
}

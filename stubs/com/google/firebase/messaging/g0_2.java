// Stand-in for com.google.firebase.messaging.g0_2, an R8-renamed internal of Firebase Messaging (not in this build) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.google.firebase.messaging;

import android.content.Intent;

public class g0_2 {
    public static void a(Intent intent) {
    }
}

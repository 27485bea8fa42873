// Stand-in for com.google.firebase.messaging.j0_2, an R8-renamed internal of Firebase Messaging (not in this build) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class j0_2 {
    public TaskCompletionSource b;
}

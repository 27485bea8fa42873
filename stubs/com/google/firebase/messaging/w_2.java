// Stand-in for com.google.firebase.messaging.w_2, an R8-renamed internal of Firebase Messaging (not in this build) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.google.firebase.messaging;

public class w_2 {
    public Object c;
    public Object d;
    public Object e_3;
    public Object f;

    public w_2(int kind, boolean flag) {
    }
}

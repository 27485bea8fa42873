// Stand-in for com.google.android.gms.appset.AppSetIdInfo, an R8-renamed internal of Google Play services (appset) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}

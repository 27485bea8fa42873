// Stand-in for com.maticoo.sdk.video.view.ExoVideoAdView, an R8-renamed internal of the Maticoo SDK (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package com.maticoo.sdk.video.view;

public class ExoVideoAdView {
    public Object getCachePercent() {
        return null;
    }
}

// Stand-in for app.ui.animation.PendingAd, an R8-renamed internal of an unidentified ad SDK (pending ad view cache, decompiled into packages placements/adcache/adviews/app.ui.animation) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package app.ui.animation;

public class PendingAd {
    public Object cache;
    public Object placement;
    public Object view;
}

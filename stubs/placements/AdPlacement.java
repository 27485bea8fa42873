// Stand-in for placements.AdPlacement, an R8-renamed internal of an unidentified ad SDK (pending ad view cache, decompiled into packages placements/adcache/adviews/app.ui.animation) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package placements;

public class AdPlacement {
    public Object key;
}

// Stand-in for adcache.AdCache, an R8-renamed internal of an unidentified ad SDK (pending ad view cache, decompiled into packages placements/adcache/adviews/app.ui.animation) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package adcache;

import java.util.HashMap;

public class AdCache {
    public HashMap ads = new HashMap();
}

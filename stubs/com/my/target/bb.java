// Stand-in for com.my.target.bb, an R8-renamed internal of the myTarget SDK (com.my.target:mytarget-sdk,
// not on Maven Central): the promo/banner handler that app.dispatch.ServiceStarter kinds 0 and 1 forward
// to. Only the two called members; the stand-in SDK has no promo banners to hand them to.
package com.my.target;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class bb {
    public void a(List promoBeans, Map bannerMap, h0_2 campaign, int mode, Context context) {
    }

    public void a(List promoBeans, Map bannerMap, o_2 campaign, int mode, Context context) {
    }
}

/*
 * Holds the promotion list in memory and passes it as JSON to MMKV under key_promo_list. It also
 * picks the promotion to show. setPromos replaces both copies. The promo getter reloads from
 * storage when memory is empty and returns the first active promotion whose app is not installed.
 */
package app.promo

import com.bumptech.glide.f
import com.mirarex.vpn.allconnect.bean.promo.PromoBean
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import json.JsonParser
import text.StringUtils
import util.AppContext
import util.ToastUtils

object PromoCache {
    @JvmField
    val promoCache = ArrayList<PromoBean>()

    fun setPromos(list: List<PromoBean>) {
        try {
            // An empty list changes nothing, so the last non-empty list stays cached.
            if (!list.isEmpty()) {
                promoCache.clear()
                promoCache.addAll(list)
                val json = JsonParser.toJson(list)
                MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                    .g("key_promo_list", json)
            }
            // Runs over promoCache rather than the argument, so it covers the kept list even when
            // an empty list was passed.
            for (promoBean in promoCache) {
                f.y(promoBean.getIcon())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    val promo: PromoBean?
        get() {
            try {
                // Memory is refilled from the string stored under key_promo_list only when it is
                // empty, such as after a restart. A null or blank string leaves it empty.
                if (promoCache.isEmpty()) {
                    val json = MMKV.j(TlsPlusManager.getDataKey(AppContext.getApplication()))
                        .d("key_promo_list", null)
                    if (json != null) {
                        if (!StringUtils.isBlank(json)) {
                            promoCache.addAll(JsonParser.parseArray(PromoBean::class.java, json))
                        }
                    }
                }
                if (!promoCache.isEmpty()) {
                    for (bean in promoCache) {
                        // Returns the first promotion with status 1 whose package
                        // ToastUtils.isAppInstalled reports as absent. Returns null when none
                        // matches or on any exception.
                        if (bean.getStatus() == 1 && !ToastUtils.isAppInstalled(bean.getPackageName())) {
                            return bean
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
}

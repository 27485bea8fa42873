/*
 * Probes one free location through NetworkHelper.isDeelayed and returns its nullable string
 * result.
 */
package app.vpn

import com.mirarex.vpn.allconnect.bean.LocationBean

internal suspend fun probeFreeLocation(bean: LocationBean): String? {
    return NetworkHelper.isDeelayed(bean)
}

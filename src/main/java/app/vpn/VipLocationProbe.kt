/*
 * Probes one VIP location through NetworkHelper.isDeelayed, the same way as the free-location
 * probe.
 */
package app.vpn

import com.mirarex.vpn.allconnect.bean.LocationBean

internal suspend fun probeVipLocation(bean: LocationBean): String? {
    return NetworkHelper.isDeelayed(bean)
}

package region

import android.content.Context
import android.telephony.TelephonyManager
import app.config.RemoteConfig
import com.mirarex.vpn.base.bean.IPApiBean
import com.mirarex.vpn.base.bean.IPBean
import json.JsonParser
import prefs.Prefs
import java.util.Locale
import util.AppContext

/**
 * Where the user is: the answers of the two IP lookups (kept in Prefs so a later start has them),
 * the SIM and network countries, and the region rules built on them. The instance holds the
 * current connection's session values.
 */
class RegionUtils {

    @JvmField
    var connectStartMs: Long = 0L

    @JvmField
    var nodeTimeMs: Long = 0L

    @JvmField
    var connected: Boolean = false

    @JvmField
    var serverId: String? = null

    @JvmField
    var isFemale: Boolean = false

    companion object {
        private const val KEY_IP_BEAN = "key_ip_info_bean_json"
        private const val KEY_IP_API_BEAN = "key_ip_api_bean_json"

        private val instance = RegionUtils()

        @Volatile
        private var ipBean: IPBean? = null

        @Volatile
        private var ipApiBean: IPApiBean? = null

        @Volatile
        private var loaded = false

        @JvmStatic
        fun getInstance(): RegionUtils = instance

        /** Loads the stored IP-lookup answers once. */
        @JvmStatic
        @Synchronized
        fun init() {
            if (loaded) return
            try {
                if (ipBean == null) ipBean = JsonParser.fromJson(IPBean::class.java, Prefs.getString(KEY_IP_BEAN))
                if (ipApiBean == null) ipApiBean = JsonParser.fromJson(IPApiBean::class.java, Prefs.getString(KEY_IP_API_BEAN))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loaded = true
        }

        @JvmStatic
        fun getIpBean(): IPBean? {
            init()
            return ipBean
        }

        @JvmStatic
        fun setIpBean(bean: IPBean?) {
            ipBean = bean
            Prefs.putString(KEY_IP_BEAN, if (bean == null) "" else JsonParser.toJson(bean))
        }

        @JvmStatic
        fun getIpApiBean(): IPApiBean? {
            init()
            return ipApiBean
        }

        @JvmStatic
        fun setIpApiBean(bean: IPApiBean?) {
            ipApiBean = bean
            Prefs.putString(KEY_IP_API_BEAN, if (bean == null) "" else JsonParser.toJson(bean))
        }

        /** Country code of the public IP (upper case), or "" before any lookup answered. */
        @JvmStatic
        fun getIpCountry(): String {
            val c = getIpBean()?.country
            if (!c.isNullOrEmpty()) return c.uppercase(Locale.US)
            val c2 = getIpApiBean()?.countryCode
            return if (c2.isNullOrEmpty()) "" else c2.uppercase(Locale.US)
        }

        private fun telephony(): TelephonyManager? =
            try {
                AppContext.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            } catch (e: Exception) {
                null
            }

        @JvmStatic
        fun getSimCountry(): String = (telephony()?.simCountryIso ?: "").uppercase(Locale.US)

        @JvmStatic
        fun getNetworkCountry(): String = (telephony()?.networkCountryIso ?: "").uppercase(Locale.US)

        /** True on a CDMA phone. */
        @JvmStatic
        fun getCdma(): Boolean = telephony()?.phoneType == TelephonyManager.PHONE_TYPE_CDMA

        /**
         * The user's country code (upper case): the IP country, else the SIM country, else the
         * network country, else the system locale's country.
         */
        @JvmStatic
        fun getCountryCode(): String {
            val ip = getIpCountry()
            if (ip.isNotEmpty()) return ip
            val sim = getSimCountry()
            if (sim.isNotEmpty()) return sim
            val net = getNetworkCountry()
            if (net.isNotEmpty()) return net
            return Locale.getDefault().country.uppercase(Locale.US)
        }

        @JvmStatic
        fun getIp(): String = getIpBean()?.ip?.takeIf { it.isNotEmpty() } ?: getIpApiBean()?.query ?: ""

        @JvmStatic
        fun getIsp(): String = getIpApiBean()?.isp?.takeIf { it.isNotEmpty() } ?: getIpBean()?.org ?: ""

        /** The AS number, e.g. "AS15169", from either lookup; "" when unknown. */
        @JvmStatic
        fun getAsn(): String {
            val fromApi = getIpApiBean()?.`as`
            val text = if (!fromApi.isNullOrEmpty()) fromApi else getIpBean()?.org ?: ""
            val first = text.trim().split(" ").firstOrNull() ?: ""
            return if (first.startsWith("AS")) first else ""
        }

        @JvmStatic
        fun isChinaRegion(): Boolean = getCountryCode() == "CN"

        /**
         * Russia and Belarus: the region where the app uses its own account and ruble payments
         * instead of Play billing, skips the privacy screen and sends reports to the other address.
         */
        @JvmStatic
        fun isRubleRegion(): Boolean {
            val c = getCountryCode()
            return c == "RU" || c == "BY"
        }

        /** Self promotions are shown in the countries of remote config's "promo_enable_country_list". */
        @JvmStatic
        fun isPromoEnabled(): Boolean = inCountryList("promo_enable_country_list")

        /** The rate prompt is offered unless remote config's "rate_disable" is set. */
        @JvmStatic
        fun isRateEnabled(): Boolean =
            try {
                !RemoteConfig.getInstance().getBoolean("rate_disable")
            } catch (e: Exception) {
                true
            }

        /** Screens lower than 640dp get the small ad layouts. */
        @JvmStatic
        fun isSmallScreen(): Boolean {
            val dm = AppContext.get().resources.displayMetrics
            return dm.heightPixels / dm.density < 640f
        }

        private fun inCountryList(key: String): Boolean =
            try {
                val list = RemoteConfig.getInstance().getString(key)
                val c = getCountryCode()
                list.split(",").any { it.trim().equals(c, ignoreCase = true) }
            } catch (e: Exception) {
                false
            }

        // The same answers under the other names callers use.
        @JvmStatic
        fun getCountry(): String = getCountryCode()

        @JvmStatic
        fun currentRegion(): String = getCountryCode()

        @JvmStatic
        fun getRegion(): String = getCountryCode()

        @JvmStatic
        fun isAccountActive(): Boolean = isRubleRegion()

        @JvmStatic
        fun isAccountEnabled(): Boolean = isRubleRegion()

        @JvmStatic
        fun isPrivacyExempt(): Boolean = isRubleRegion()

        @JvmStatic
        fun useAlternateEmail(): Boolean = isRubleRegion()

        /** Whether an account is signed in (a login token is stored). */
        @JvmStatic
        fun isLoggedIn(): Boolean = com.bumptech.glide.e.y()

        @JvmStatic
        fun isVip(): Boolean = app.ads.cache.AdCacheManager.isVip()
    }
}

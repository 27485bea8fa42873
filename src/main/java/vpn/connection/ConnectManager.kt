/*
 * Holds the app-wide VPN connection state and the config it relies on, in one process-wide
 * instance from getInstance(). The init config, protocol map and current location are each held in
 * a field. When a field is empty, it is filled from Prefs, then from the bundled secret via
 * loadSecret() or from the init response. The setters write back to Prefs so that a later cold
 * start finds the values. The connection start time is kept in this object, in
 * RegionUtils.getInstance() and in MMKV. setState mirrors state into RegionUtils and
 * AdCacheManager.
 */
package vpn.connection

import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import app.ads.cache.AdCacheManager
import cache.CacheKeySuffix
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.mirarex.vpn.allconnect.bean.InitResponse
import com.mirarex.vpn.allconnect.bean.LocationBean
import com.mirarex.vpn.allconnect.bean.NodeBean
import com.mirarex.vpn.base.report.param.ConnParam
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import util.AppContext
import utils.TimeUtils
import util.ToastUtils
import device.ContextUtils
import lists.ListFactory
import app.report.ReportUtils
import prefs.Prefs
import region.RegionUtils
import json.JsonParser
import prefs.AppPrefs
import util.ExceptionUtils
import vpn.connect.ConnectState
import java.util.Locale
import java.util.Random
import java.util.TimeZone

class ConnectManager {

    /**
     * Maps values of RegionUtils.getCountry() to protocol names, with the key ALL as a fallback.
     * It starts empty so that getProtocolMap loads it on first use.
     */
    private var protocols: Map<String, List<String>>? = HashMap()
    /**
     * getInitResponse returns this when it is set. Otherwise it parses a config from Prefs or the
     * secret on every call, without storing the result here.
     */
    @JvmField var initResponse: InitResponse? = null
    private var currentLocation: LocationBean? = null
    /**
     * Filled lazily by getFreeLocations from the free list of the init config.
     */
    private var freeLocations: MutableList<LocationBean>? = ListFactory.newList()
    /** The vip locations of the init config, filled by the server list screen. */
    @JvmField
    var vipLocations: MutableList<LocationBean>? = ListFactory.newList()
    private var connParam: ConnParam? = null

    @JvmField
    var autoSelectEnabled = true

    @JvmField
    var currentNode: NodeBean? = null
    var serverList: List<NodeBean> = ListFactory.newList()
    val nodes: MutableList<NodeBean> = ListFactory.newList()

    /**
     * Changed only through setPaused.
     */
    var paused = false
        private set

    @JvmField var state = ConnectState.DISABLED

    var connecting = false

    var disconnecting = false

    /**
     * A SystemClock.elapsedRealtime() value. setConnectStartMs logs the time that has passed since
     * it.
     */
    @JvmField var startRealtimeMs = 0L

    /**
     * 0 means unset here, and getConnectStartMs then falls back to RegionUtils and then MMKV.
     */
    private var connectStartMs = 0L

    /**
     * The end value used by getConnectDuration. While it is 0, RegionUtils' nodeTimeMs is used
     * instead.
     */
    var nodeTimeMs = 0L

    @JvmField
    var pending = false

    /** pending and paused under the names VpnConnectManager reads. */
    var isPending: Boolean
        get() = pending
        set(value) {
            pending = value
        }

    val isPaused: Boolean
        get() = paused

    /**
     * Replaces the list and keeps the first of any equal nodes; null leaves the list empty.
     * Because contains scans the list, the cost grows quadratically with the number of nodes.
     */
    fun setNodes(nodes: List<NodeBean>?) {
        this.nodes.clear()
        nodes?.forEach {
            if (!this.nodes.contains(it)) {
                this.nodes.add(it)
            }
        }
    }

    fun getInitResponse(): InitResponse? {
        if (initResponse != null) {
            return initResponse
        }
        val encode = Prefs.decodeString("lllllllll1_2460")
        val json = if (TextUtils.isEmpty(encode)) loadSecret() else encode
        try {
            // Parse errors are caught and give null, so callers must handle a null config.
            return JsonParser.fromJson(InitResponse::class.java, json)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * The init config for App's first-run seeding: getInitResponse(), which throws when the
     * bundled secret is missing, and NullPointerException when the config does not parse.
     */
    val optimizedInitConfig: InitResponse
        get() = getInitResponse()!!

    /** The init config under the name the server screens use. */
    fun getServerConfig(): InitResponse? = getInitResponse()

    /**
     * The device and install fields are filled once and kept. Only connType, vip and the two
     * update fields below are set again on each call.
     */
    fun getConnParam(): ConnParam {
        if (connParam == null) {
            connParam = ConnParam().apply {
                uuid = d_2.p()
                pk = ToastUtils.getPackageName()
                ver = ToastUtils.getVersionCode().toString()
                androidSdk = Build.VERSION.SDK_INT.toString()
                lang = Locale.getDefault().language
                createTime = System.currentTimeMillis().toString()
                val installManager = AppContext.getApp().packageManager
                var installTime: Long
                try {
                    installTime = installManager
                        .getPackageInfo(ToastUtils.getPackageName(), 0).firstInstallTime
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the package lookup fails, the field is recorded as "0" rather than left
                    // out.
                    installTime = 0L
                }
                firstInstallTime = installTime.toString()
                val updateManager = AppContext.getApp().packageManager
                var updateTime: Long
                try {
                    updateTime = updateManager
                        .getPackageInfo(ToastUtils.getPackageName(), 0).lastUpdateTime
                } catch (e: Exception) {
                    e.printStackTrace()
                    updateTime = 0L
                }
                lastUpdateTime = updateTime.toString()
                operator = c.j()
                networkType = c.p().lowercase(Locale.US)
                phoneModel = Build.MODEL
                // If the time zone id can't be read, timezone is not set by this block.
                try {
                    timezone = TimeZone.getDefault().id
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                ip = RegionUtils.getIp()
                isp = RegionUtils.getIsp()
                country = RegionUtils.getCountry()
                ap = ContextUtils.apValue(AppContext.getApp()).toString()
                ep = ContextUtils.epValue(AppContext.getApp()).toString()
                rp = ContextUtils.rpValue().toString()
                vp = if (ContextUtils.vpEnabled(AppContext.getApp())) "1" else "0"
                dp = if (ToastUtils.isDebugApk()) "1" else "0"
                sp = ContextUtils.spValue().toString()
            }
        }

        // These fields are set on every call, because the connect mode, the vip status and the
        // MMKV node-load values can change after the first build.
        connParam?.connType = getConnectMode()
        connParam?.setVip(if (RegionUtils.isVip()) "1" else "0")
        connParam?.updateSource = MMKV.j(TlsPlusManager.getDataKey(AppContext.getApp()))
            .d(NODE_LOAD_SOURCE_KEY, null)
        connParam?.updateTime =
            MMKV.j(TlsPlusManager.getDataKey(AppContext.getApp())).c(0L, NODE_LOAD_TIME_KEY).toString()

        return connParam!!
    }

    /**
     * The value in this object wins first, then the one in RegionUtils, then the one held in MMKV
     * under KEY_CONNECT_START_MS, the key setConnectStartMs also passes to MMKV. At each level, 0
     * or less counts as unset.
     */
    fun getConnectStartMs(): Long {
        if (connectStartMs > 0) {
            return connectStartMs
        } else {
            if (RegionUtils.getInstance().connectStartMs > 0) {
                return RegionUtils.getInstance().connectStartMs
            } else {
                return MMKV.j(TlsPlusManager.getDataKey(AppContext.getApp())).c(0L, KEY_CONNECT_START_MS)
            }
        }
    }

    /**
     * Returns the saved mode only if it is one of the protocols allowed for the current country.
     * For example, a saved V9Proxy with allowed [Y2Proxy, SCProxy] gives AUTO, and a missing saved
     * value also gives AUTO.
     */
    fun getConnectMode(): String {
        val mode = Prefs.getString(
            "pref_current_connect_mode_key_2460",
            "AUTO"
        ) // user's choice
        val protocols = getProtocolsFor(RegionUtils.getCountry())
        val index = protocols.indexOf(mode)
        val r = if (index == -1) {
            "AUTO"
        } else {
            mode
        }
        return if (TextUtils.isEmpty(r)) "AUTO" else r
    }

    /**
     * Loads the saved location once, and a location loaded this way is always flagged autoSelect.
     * If nothing is saved or parsing fails, pickRandomFreeLocation sets currentLocation through
     * setCurrentLocation. The result can still be null when there are no free locations.
     */
    fun getCurrentLocation(): LocationBean? {
        if (currentLocation == null) {
            try {
                val json = Prefs.decodeString("pref_encode_current_server_key_2460")
                if (!TextUtils.isEmpty(json)) {
                    currentLocation = JsonParser.fromJson(LocationBean::class.java, json)
                    currentLocation!!.isAutoSelect = true
                } else {
                    getInstance()!!.pickRandomFreeLocation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                getInstance()!!.pickRandomFreeLocation()
            }
        }
        return currentLocation
    }

    /**
     * The list is reloaded only while it is empty, so a filled list keeps its entries even when
     * the config changes. Any exception, such as from a null init response, returns the list
     * unchanged.
     */
    fun getFreeLocations(): MutableList<LocationBean>? {
        try {
            if (freeLocations == null) {
                freeLocations = ArrayList()
            }
            if (freeLocations!!.isEmpty()) {
                val list = getInitResponse()!!.getLocation().free
                if (freeLocations != null && list != null) {
                    freeLocations!!.clear()
                    freeLocations!!.addAll(list)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return freeLocations
    }

    /**
     * Takes the country's list, or the ALL list when the country's list is missing or empty, then
     * drops every name not among the four supported proxies. For example, [Y2Proxy, XProxy]
     * becomes [Y2Proxy]. Each call returns a new list, which is empty when no map can be loaded.
     */
    fun getProtocolsFor(country: String): ArrayList<String> {
        val protos = ArrayList<String>()
        try {
            val protocolMap = getProtocolMap()
            ReportUtils.log("protos = $protocolMap")
            if (protocolMap != null) {
                val list: List<String>? = protocolMap[country]
                if (list != null && list.isNotEmpty()) {
                    protos.addAll(list)
                } else {
                    val list1 = protocolMap["ALL"]
                    if (list1 != null) {
                        protos.addAll(list1)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val supportPro: MutableList<String> = ArrayList()
        supportPro.add("Y2Proxy")
        supportPro.add("V9Proxy")
        supportPro.add("SCProxy")
        supportPro.add("SLProxy")
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        val i: MutableIterator<String> = protos.iterator()
        while (i.hasNext()) {
            val pro = i.next()
            if (!supportPro.contains(pro)) {
                ReportUtils.log("rm un sup pro = $pro")
                i.remove()
            }
        }
        return protos
    }

    /**
     * Tries the saved JSON first and then the init response. setProtocols saves whatever the
     * second source gives, so later calls can find it in Prefs.
     */
    fun getProtocolMap(): Map<String, List<String>>? {
        if (protocols.isNullOrEmpty()) {
            try {
                val json = Prefs.decodeString("ll1llll11l_2460")
                if (!TextUtils.isEmpty(json)) {
                    protocols = ExceptionUtils.jsonToMap(json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (protocols.isNullOrEmpty()) {
            try {
                val response = getInitResponse()
                if (response!!.getProtocols() != null) {
                    setProtocols(response.getProtocols())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return protocols
    }

    /**
     * A start later than the end is treated as a change of system time, so the span is measured
     * from the start with TimeUtils.elapsed instead. An unset start (0), or a start equal to the
     * end, gives 0.
     */
    fun getConnectDuration(): Long {
            val s = getConnectStartMs()
            val e = if (nodeTimeMs > 0) {
                nodeTimeMs
            } else {
                RegionUtils.getInstance().nodeTimeMs
            }
            if (e < s && s > 0) { // system time changed
                return Math.abs(TimeUtils.elapsed(1000, s))
            }
            if (e > s && s > 0) {
                return Math.abs(TimeUtils.difference(e, s, 1000))
            }
            return 0
        }

    fun isTransitioning(): Boolean {
        return connecting || disconnecting
    }

    /**
     * Writes the start to all three places getConnectStartMs reads, so later reads agree whichever
     * copy survives.
     */
    fun setConnectStartMs(connectStartMs: Long) {
        this.connectStartMs = connectStartMs
        RegionUtils.getInstance().connectStartMs = connectStartMs
        MMKV.j(TlsPlusManager.getDataKey(AppContext.getApp())).f(connectStartMs, KEY_CONNECT_START_MS)

        try {
            // This only logs the time since startRealtimeMs. A failure here goes to
            // AppPrefs.logException and doesn't undo the writes above.
            ReportUtils.log("conn consume ms = ${SystemClock.elapsedRealtime() - startRealtimeMs}")
        } catch (ex: Exception) {
            AppPrefs.logException(ex)
        }
    }

    /**
     * CONNECTED also copies the server id of the current node into RegionUtils. A null node throws
     * inside the try and leaves the old serverId in place. DISABLED clears the id, and TESTING
     * only sets the ad loading flag.
     */
    fun setState(st: ConnectState) {
        this.state = st
        if (st == ConnectState.CONNECTED) {
            RegionUtils.getInstance().connected = true
            AdCacheManager.getInstance().showLoadingEnabled = true
            try {
                val node = getInstance()!!.currentNode
                RegionUtils.getInstance().serverId = node!!.getServerId()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (st == ConnectState.DISABLED) {
            RegionUtils.getInstance().connected = false
            AdCacheManager.getInstance().showLoadingEnabled = false

            RegionUtils.getInstance().serverId = null
        } else if (st == ConnectState.TESTING) {
            AdCacheManager.getInstance().showLoadingEnabled = true
        }
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
        AdCacheManager.getInstance()
    }

    /**
     * Stores a field-by-field copy, so later changes to the caller's bean don't reach
     * currentLocation. It also saves that copy as JSON for getCurrentLocation to read after a
     * restart. A null argument is ignored and the old location stays.
     */
    fun setCurrentLocation(location: LocationBean?) {
        if (location != null) {
            val current = LocationBean()
            current.setLocationId(location.getLocationId())
            current.setAutoSelect(location.isAutoSelect())
            current.setCurrentSelect(location.isCurrentSelect())
            current.setInfo(location.getInfo())
            current.setLocationName(location.getLocationName())
            current.setCountryCode(location.getCountryCode())
            current.setNodeType(location.getNodeType())
            current.setPingAddr(location.getPingAddr())
            current.setDelay(location.getDelay())
            this.currentLocation = current
            try {
                // store current server location
                Prefs.encodeString(
                    "pref_encode_current_server_key_2460",
                    JsonParser.toJson(current)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun pickRandomFreeLocation() {
        var l: LocationBean? = null
        val freeLocations: MutableList<LocationBean>? = getFreeLocations()
        if (freeLocations != null && !freeLocations.isEmpty()) {
            try {
                // Seeded from the clock on every call. nextInt(size) gives an index from 0 to size
                // - 1, for example 0 to 4 for five locations.
                val random: Random = Random(System.currentTimeMillis())
                l = freeLocations.get(random.nextInt(freeLocations.size))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // With no free locations, l is null and setCurrentLocation leaves currentLocation as it
        // is.
        l?.isAutoSelect = (true)
        setCurrentLocation(l)
    }

    /**
     * A null argument is ignored. A non-null map replaces the cached one and is saved so
     * getProtocolMap can reload it.
     */
    fun setProtocols(protocols: Map<String, List<String>>?) {
        if (protocols != null) {
            try {
                this.protocols = protocols
                Prefs.encodeString(
                    "ll1llll11l_2460",
                    ExceptionUtils.mapToJson(protocols)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val KEY_CONNECT_START_MS = "key_conn_start_ms"
        private const val NODE_LOAD_SOURCE_KEY = "node_load_source_2460"
        private const val NODE_LOAD_TIME_KEY = "node_load_time_2460"

        /**
         * Joins k, the value under NODE_LOAD_SOURCE_KEY, the TimeUtils.elapsed result for the
         * value under NODE_LOAD_TIME_KEY, and CacheKeySuffix.get() with '#'. A change in either
         * stored value therefore changes the key. Any exception gives an empty string.
         */
        @JvmStatic
        fun buildCacheKey(k: String): String {
            try {
                val nodeSourceKey = TlsPlusManager.getDataKey(AppContext.getApp())
                val source = MMKV.j(nodeSourceKey).d(
                    NODE_LOAD_SOURCE_KEY,
                    null
                )
                val nodeTimeKey = TlsPlusManager.getDataKey(AppContext.getApp())
                val ms: Long = MMKV.j(nodeTimeKey).c(
                    0L,
                    NODE_LOAD_TIME_KEY
                )
                return k + "#" + source + "#" + TimeUtils.elapsed(1000, ms) + "#" + CacheKeySuffix.get()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            return ""
        }

        /** The bundled default config (see loadSecret). */
        @JvmStatic
        fun getDefaultConfig(): String = loadSecret()

        /**
         * Throws RuntimeException when TlsPlusManager returns an empty secret, so callers such as
         * getInitResponse get an exception instead of a config.
         */
        @JvmStatic
        fun loadSecret(): String {
            val identifier: String = ToastUtils.getStringByName("sss", AppContext.getApp())
            val ss = TlsPlusManager.getSecret(AppContext.getApp(), identifier)
            if (TextUtils.isEmpty(ss)) {
                throw RuntimeException("ss not exist")
            }
            return ss
        }

        /**
         * Ads are turned off for vip users and on for all others.
         */
        @JvmStatic
        fun setVip(isVip: Boolean) {
            MMKV.j(TlsPlusManager.getDataKey(AppContext.getApp())).h("is_vip", isVip)
            AdCacheManager.setAdShowEnabled(!isVip)
        }

        /**
         * Passes "api" and the current wall-clock time to MMKV under the two node-load keys, which
         * getConnParam and buildCacheKey later read.
         */
        @JvmStatic
        fun markNodeLoaded() {
            val nodeSourceKey = TlsPlusManager.getDataKey(AppContext.getApp())
            MMKV.j(nodeSourceKey).g(
                NODE_LOAD_SOURCE_KEY,
                "api"
            )
            val nodeTimeKey = TlsPlusManager.getDataKey(AppContext.getApp())
            MMKV.j(nodeTimeKey).f(
                System.currentTimeMillis(),
                NODE_LOAD_TIME_KEY
            )
        }

        /**
         * Volatile so that the double-checked locking in getInstance sees a fully built instance
         * from other threads.
         */
        @Volatile
        private var instance: ConnectManager? = null

        @JvmStatic
        fun getInstance(): ConnectManager {
            // The first check runs without a lock, so no synchronizing is needed once the instance
            // exists. The second check inside the lock stops two threads that both saw null from
            // each making an instance.
            if (instance == null) {
                synchronized(ConnectManager::class.java) {
                    if (instance == null) {
                        instance = ConnectManager()
                    }
                }
            }
            return instance!!
        }
    }
}

package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote settings (Firebase Remote Config). */
object RemoteConfig {

    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** The API address setting (encrypted JSON of ApiConfig) as delivered by remote config. */
    @JvmStatic
    fun defaultConfig(): String = getInstance().getString("api_config")

    /** Seconds a node-list request may take ("req_nodes_timeout"); 10 when unset. */
    @JvmStatic
    fun timeout(): Long {
        val seconds = getInstance().getLong("req_nodes_timeout")
        return if (seconds > 0) seconds else 10L
    }
}

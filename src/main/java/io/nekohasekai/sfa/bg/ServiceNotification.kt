package io.nekohasekai.sfa.bg

import android.app.PendingIntent
import android.app.Service
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.MutableLiveData
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import io.nekohasekai.sfa.R
import io.nekohasekai.sfa.constant.Status
import vpn.connect.NotificationChannels

/**
 * The box service's foreground notification on the app's status channel. show() puts the service
 * in the foreground with a state text; start() switches the text to the connected country; close()
 * leaves the foreground and removes the notification.
 */
class ServiceNotification(
    private val status: MutableLiveData<Status>,
    private val service: Service,
) {
    companion object {
        private const val NOTIFICATION_ID = 1

        /** PendingIntent flags: immutable from API 23 on. */
        @JvmField
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
    }

    private val builder by lazy {
        val builder = NotificationCompat.Builder(service, NotificationChannels.CHANNEL_STATUS)
            .setShowWhen(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentTitle(service.applicationInfo.loadLabel(service.packageManager))
            .setSmallIcon(R.drawable.ic_notification)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        val launch = service.packageManager.getLaunchIntentForPackage(service.packageName)
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(service, 0, launch, flags))
        }
        builder
    }

    private var shown = false

    fun show(@StringRes contentTextId: Int) {
        builder.setContentText(service.getString(contentTextId))
        post()
    }

    fun start() {
        if (status.value != Status.Started) return
        val country = MMKV.mmkvWithID(TlsPlusManager.getDataKey(service))
            .decodeString("key_current_connect_country_name_2460", null)
        builder.setContentText(service.getString(R.string.notify_network_speed_title, country ?: ""))
        post()
    }

    fun close() {
        if (!shown) return
        shown = false
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }

    private fun post() {
        // The service type comes from the manifest declaration of the service.
        service.startForeground(NOTIFICATION_ID, builder.build())
        shown = true
    }
}

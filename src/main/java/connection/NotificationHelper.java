/*
 * Builds the ongoing, silent-on-update notification that carries the app's label, with no
 * timestamp. It reads the shared StatusReporter and adds a line naming the server's country only
 * in state 1 with a known ConnBean.
 */
package connection;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.free.vpn.proxy.master.proxy.ConnBean;
import com.norvitix.vpn.free.proxy.R;

import vpn.connect.NotificationChannels;

/**
 * FastVpnService's foreground notification on the app's status channel: the connected country
 * while connected, the app name otherwise.
 */
public class NotificationHelper {
    public static NotificationHelper instance;

    public Notification build(Context context) {
        StatusReporter reporter = StatusReporter.getInstance();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.CHANNEL_STATUS)
                .setShowWhen(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setCategory(NotificationCompat.CATEGORY_SERVICE);
        ConnBean conn = reporter.connBean;
        // A connected state without a ConnBean leaves the text unset rather than calling
        // getCountry on null.
        if (reporter.state == 1 && conn != null) {
            builder.setContentText(context.getString(R.string.notify_network_speed_title, conn.getCountry()));
        }
        // A package without a launcher activity yields null here, and tapping the notification
        // then opens nothing.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // PendingIntents must declare mutability on Android 12 and later, and this one is
            // immutable.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        return builder.build();
    }
}

/*
 * Each factory builds one channel with a fixed id and importance, and the apply methods set
 * lights, light colour, sound or vibration on a channel before it is registered.
 */
package vpn.connect;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * Notification channels of the app (API 26+ only; callers check the version). Background:
 * minimal importance, no lights; status: low importance, blue light; user request: high
 * importance with vibration.
 */
public abstract class NotificationChannels {
    /**
     * Channel ids are the keys the system stores. Once a channel is created, the app cannot change
     * its importance or lights by creating it again with the same id.
     */
    public static final String CHANNEL_BACKGROUND = "vpn_bg";
    public static final String CHANNEL_STATUS = "vpn_newstat";
    public static final String CHANNEL_USER_REQUEST = "vpn_userreq";

    public static NotificationChannel createBackgroundChannel(CharSequence name) {
        return new NotificationChannel(CHANNEL_BACKGROUND, name, NotificationManager.IMPORTANCE_MIN);
    }

    public static void applyBackgroundStyle(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void applyBackgroundSound(NotificationChannel channel) {
        // A null sound with null attributes makes the channel silent.
        channel.setSound(null, null);
    }

    public static void applyBackgroundVisibility(NotificationChannel channel) {
        channel.setLightColor(Color.DKGRAY);
    }

    public static NotificationChannel createStatusChannel(CharSequence name) {
        return new NotificationChannel(CHANNEL_STATUS, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void applyStatusStyle(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void applyStatusVisibility(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static NotificationChannel createUserRequestChannel(CharSequence name) {
        return new NotificationChannel(CHANNEL_USER_REQUEST, name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyUserRequestStyle(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void applyUserRequestVisibility(NotificationChannel channel) {
        channel.setLightColor(Color.CYAN);
    }

    /** A channel for the sing-box service's own notifications (id and name from the engine). */
    public static NotificationChannel create(String id, CharSequence name) {
        // Unlike the fixed channels above, the caller supplies the id; importance is high.
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }
}

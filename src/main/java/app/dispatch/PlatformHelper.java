/*
 * Static wrappers over newer Android APIs for audio capture policy, service binding, notification
 * delegates, navigation bar contrast and TLS session tickets. Each one makes a single platform
 * call and passes its arguments straight through.
 */
package app.dispatch;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.view.Window;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

public abstract class PlatformHelper {

	public static void allowCaptureByAll(AudioAttributes.Builder builder) {
		builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
	}
	
	/**
	 * Passes the flags as i and has the executor run the connection callbacks. Returns false if
	 * the binding could not be started.
	 */
	public static boolean bindServiceWithFlags(Context context, Intent intent, 
			ServiceConnection serviceConnection, int i, Executor executor) { 
        return context.bindService(intent, i, executor, serviceConnection);
    }
	
	/**
	 * Passing null removes any delegate that setGmsNotificationDelegate set earlier.
	 */
	public static void clearNotificationDelegate(NotificationManager notificationManager) {
		notificationManager.setNotificationDelegate(null);
	}
	
	public static void disableNavigationBarContrastEnforcement(Window window) {
		window.setNavigationBarContrastEnforced(false);
	}
	
	public static void enableSessionTickets(SSLSocket sSLSocket) {
		SSLSockets.setUseSessionTickets(sSLSocket, true);
	}

	public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
		notificationManager.setNotificationDelegate("com.google.android.gms");
	}
	
}

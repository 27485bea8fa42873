/*
 * Static wrappers around Android APIs for broadcast receivers, notification channels and class
 * loading. Each method makes one platform call and passes arguments and results through unchanged.
 * Receiver registration uses the flag form of registerReceiver. Flag 2 means
 * Context.RECEIVER_EXPORTED and flag 4 means RECEIVER_NOT_EXPORTED, so registerAndGetIntent and
 * registerNotExported keep their receivers closed to other apps.
 */
package app.dispatch;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;
import java.time.Duration;

public abstract class NotificationHelper {
    
	/**
	 * Passing a null receiver registers nothing and only returns the current sticky Intent that
	 * matches the filter, or null if there is none.
	 */
	public static Intent registerAndGetIntent(Context context, IntentFilter intentFilter) {
        return context.registerReceiver(null, intentFilter, 4);
    }
	
	/**
	 * Loads dex code from the buffer's remaining bytes with the given parent loader.
	 * InMemoryDexClassLoader requires API level 26 or later.
	 */
	public static InMemoryDexClassLoader createDexClassLoader(
			ByteBuffer byteBuffer, ClassLoader classLoader) {
		return new InMemoryDexClassLoader(byteBuffer, classLoader);
	}
	
	public static Duration defaultTimeout() {
		return Duration.ofMinutes(30);
	}
	
	public static void hideBadge(NotificationChannel notificationChannel) {
		notificationChannel.setShowBadge(false);
	}
	
	public static void noop() {};

    /**
     * Returns null when no channel with this id has been created.
     */
    public static NotificationChannel getChannel(NotificationManager notificationManager) {
		return notificationManager.getNotificationChannel("com.google.android.gms.availability");
	}
    
    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }
    
    /**
     * Importance must be a NotificationManager importance level. The channel takes effect only
     * after it is created on a NotificationManager.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel",
                "AdMob Offline Notifications", importance);
    }
    
    public static void registerReceiverExported(
            Context context, 
            BroadcastReceiver broadcastReceiver, 
            IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, 2);
    }
    
    public static void registerNotExported(
    		Context context,
    		BroadcastReceiver broadcastReceiver,
    		IntentFilter intentFilter) {
		context.registerReceiver(broadcastReceiver, intentFilter, 4);
	}
    
    public static void registerIpmiReceiver(Context context, 
    		IPMiBroadcastReceiver ipmiBroadcastReceiver, IntentFilter intentFilter) {
		context.registerReceiver(
		        ipmiBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
	}
    
    /**
     * Importance is fixed at 4, which is NotificationManager.IMPORTANCE_HIGH. The argument is the
     * channel name shown to the user.
     */
    public static NotificationChannel createAvailabilityChannel(String str) {
		return new NotificationChannel("com.google.android.gms.availability", str, 4);
	}
    
    public static void registerReceiverWithFlags(
            Context context, 
            BroadcastReceiver broadcastReceiver, 
            IntentFilter intentFilter, 
            int i) {
        context.registerReceiver(broadcastReceiver, intentFilter, i);
    }
    
    /**
     * Only senders holding the named billing permission can deliver broadcasts to this receiver.
     * The null scheduler makes onReceive run on the main thread.
     */
    public static void registerReceiverWithPermission(
            Context context, 
            BroadcastReceiver broadcastReceiver, 
            IntentFilter intentFilter, 
            int flags) {
        context.registerReceiver(
                broadcastReceiver, 
                intentFilter, 
                "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", 
                null, 
                flags);
    }

}

/*
 * Both methods register the same way with RECEIVER_NOT_EXPORTED, so only broadcasts from the app
 * itself reach the receiver.
 */
package vpn.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * API 33+ receiver registration (the app's own broadcasts only: RECEIVER_NOT_EXPORTED).
 */
public abstract class ReceiverCompat {
    public static void registerResetReceiver(Context context, BroadcastReceiver receiver,
                                             IntentFilter filter) {
        // The receiver must later be unregistered on this same context.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBoxReceiver(Context context, BroadcastReceiver receiver,
                                           IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}

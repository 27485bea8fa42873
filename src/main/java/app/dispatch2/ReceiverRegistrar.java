package app.dispatch2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * API 33+ registration of a receiver for the app's own broadcasts (RECEIVER_NOT_EXPORTED).
 */
public abstract class ReceiverRegistrar {
    public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}

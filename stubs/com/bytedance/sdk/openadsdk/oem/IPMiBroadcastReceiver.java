// Stand-in for com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver, an R8-renamed internal of the Pangle SDK (com.bytedance) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/NotificationHelper. Called members only; they do nothing.
package com.bytedance.sdk.openadsdk.oem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IPMiBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

package com.norvitix.vpn.allconnect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.activity.b0_2;

public class BootReceiver extends BroadcastReceiver {

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Any exception from the call is only printed, so onReceive never throws.
        try {
            b0_2.x("BootReceiver onReceive start service");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

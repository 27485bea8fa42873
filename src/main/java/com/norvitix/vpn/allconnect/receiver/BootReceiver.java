/*
 * Handles any broadcast it receives by only writing a log line through ReportUtils, and catches
 * and prints any exception so the logging call never makes onReceive throw.
 */
package com.norvitix.vpn.allconnect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.report.ReportUtils;

public class BootReceiver extends BroadcastReceiver {

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        try {
            ReportUtils.writeLog("BootReceiver onReceive start service");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

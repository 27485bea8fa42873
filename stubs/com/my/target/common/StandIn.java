// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not on Maven Central).
// Shared by the stand-in ads: callbacks run on the main thread, as the SDK's do; a slot id that
// is not a positive number gets "no ad", any other loads.
package com.my.target.common;

import android.os.Handler;
import android.os.Looper;

import com.my.target.common.models.IAdLoadingError;

public final class StandIn {
    /** The stand-in's code for a request with an invalid slot id. */
    public static final int ERROR_INVALID_SLOT = 1;
    private static Handler main;

    private StandIn() {
    }

    public static synchronized void post(Runnable r) {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    /** Null when the slot can load, else the "no ad" error. */
    public static IAdLoadingError checkSlot(int slotId) {
        if (slotId > 0) {
            return null;
        }
        return new IAdLoadingError() {
            @Override
            public int getCode() {
                return ERROR_INVALID_SLOT;
            }

            @Override
            public String getMessage() {
                return "invalid slot id " + slotId;
            }
        };
    }
}

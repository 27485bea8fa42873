/*
 * Empty marker event class with no fields, kept by @Keep.
 */
package com.norvitix.vpn.ads.event;

import androidx.annotation.Keep;

@Keep
public class ForceLoadAdConfigFinished {
    public ForceLoadAdConfigFinished() {
    }
}

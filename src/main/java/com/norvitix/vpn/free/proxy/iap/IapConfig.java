package com.norvitix.vpn.free.proxy.iap;

/** Settings of the old paywall's billing library. */
public final class IapConfig {
    /** The app's Play licence key (base64 public key) the billing library checks purchases with; none is set here. */
    public static String billingKey;

    private IapConfig() {
    }
}

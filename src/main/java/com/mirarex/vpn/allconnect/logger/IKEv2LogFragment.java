package com.mirarex.vpn.allconnect.logger;

/**
 * The app's connection log, as on the OpenVpn tab: the app has no separate IKEv2 engine log.
 */
public class IKEv2LogFragment extends OpenVpnLogFragment {
}

/*
 * Points the shared log viewer at the proxy engine's log, whose path comes from BoxLogHelper.
 */
package com.mirarex.vpn.allconnect.logger;

import java.io.File;

import io.nekohasekai.sfa.logger.BoxLogHelper;

/**
 * The proxy engine's (sing-box) log.
 */
public class ProxyLogFragment extends LogFragment {
    @Override
    public File logFile() {
        return new File(BoxLogHelper.getBoxLogCachePath());
    }
}

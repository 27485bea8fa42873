package com.mirarex.vpn.allconnect.logger;

import java.io.File;

import app.report.ReportUtils;
import util.AppContext;

/**
 * The app's own connection log (ReportUtils.writeLog lines).
 */
public class OpenVpnLogFragment extends LogFragment {
    @Override
    public File logFile() {
        return new File(AppContext.getApp().getFilesDir(), ReportUtils.logFileName);
    }
}

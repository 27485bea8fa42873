// Stand-in for io.nekohasekai.libbox.PlatformInterface (sing-box libbox AAR, not on Maven
// Central): the hooks the engine calls on the app's VPN service. Only the ones the stand-in
// engine (BoxService) uses are declared.
package io.nekohasekai.libbox;

public interface PlatformInterface {
    /** Creates the tun device described by the options; returns its file descriptor. */
    int openTun(TunOptions options) throws Exception;

    void writeLog(String message);

    void sendNotification(Notification notification) throws Exception;
}

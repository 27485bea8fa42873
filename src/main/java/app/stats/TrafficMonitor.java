/*
 * Process-wide singleton that measures this app's network throughput from the per-UID TrafficStats
 * byte counters. The constructor records baseline totals, persists them through Prefs, and sets
 * the first sample point. Each updateSpeed call computes bytes per second since the previous call,
 * formats the result, moves the sample point forward, and writes the speeds into each registered
 * listener's text views. The sampling rate is set by how often callers invoke updateSpeed.
 */
package app.stats;

import android.net.TrafficStats;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.norvitix.vpn.free.proxy.main.ConnReportActivity;

import io.nekohasekai.sfa.R;

import java.util.ArrayList;
import java.util.Locale;

import traffic.TrafficListener;

import prefs.Prefs;
import util.AppContext;

/**
 * Utility for display network traffic speed(rx, tx)
 */
public final class TrafficMonitor {
    private static final String KEY_START_RX_BYTES = "key_start_rx_bytes";
    private static final String KEY_START_TX_BYTES = "key_start_tx_bytes";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile TrafficMonitor instance;
    /**
     * Raw list; updateSpeed casts each element to ConnReportActivity, so any other element type
     * throws ClassCastException.
     */
    public final ArrayList listeners = new ArrayList();
    public String downloadSpeed;
    public String uploadSpeed;
    public boolean running;
    public Handler handler;
    public long lastRxBytes;
    public long lastTxBytes;
    public long lastTime;
    /**
     * -1 marks a baseline not yet known, which makes the getters fall back to the value stored in
     * Prefs.
     */
    public long startRxBytes = -1L;
    public long startTxBytes = -1L;
    public int refreshCount;

    public static TrafficMonitor getInstance() {
        if (instance == null) {
            synchronized (TrafficMonitor.class) {
                if (instance == null) {
                    instance = new TrafficMonitor();
                }
            }
        }
        return instance;
    }

    /** running as the Kotlin property isRunning (VpnConnectManager). */
    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public static long getRxBytes() {
        long bytes = TrafficStats.getUidRxBytes(AppContext.get().getApplicationInfo().uid);
        // UNSUPPORTED is mapped to 0 rather than letting the sentinel enter the byte arithmetic.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public static long getTxBytes() {
        long bytes = TrafficStats.getUidTxBytes(AppContext.get().getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public static void logSpeed(long value) {
        if (value < 1024) {
            return;
        }
        int unitIndex = (int) (Math.log(value) / Math.log(1024));
        String unit = "KMGTPE".charAt(unitIndex - 1) + "";
    }

    /**
     * Picks the unit from the base-1024 logarithm: 1536 gives index 1 and shows as "2 KB" because
     * kilobytes get no decimals, while 1572864 gives index 2 and "1.5 MB".
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unitIndex = (int) (Math.log(bytes) / Math.log(1024));
        String unit = "KMGTPE".charAt(unitIndex - 1) + "";
        if (TextUtils.equals(unit, "K")) {
            return String.format(Locale.ENGLISH, "%.0f %sB", bytes / Math.pow(1024, unitIndex),
                    unit);
        }
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(1024, unitIndex), unit);
    }

    /**
     * Both baselines are written to Prefs so the start getters can recover them later; the
     * last-sample fields start from fresh reads and the current time.
     */
    public TrafficMonitor() {
        startRxBytes = getRxBytes();
        Prefs.putLong(KEY_START_RX_BYTES, startRxBytes);
        startTxBytes = getTxBytes();
        Prefs.putLong(KEY_START_TX_BYTES, startTxBytes);
        lastRxBytes = getRxBytes();
        lastTxBytes = getTxBytes();
        lastTime = System.currentTimeMillis();
    }

    /**
     * Speed is the byte delta divided by elapsed seconds: 500000 bytes over 2000 ms gives 250000
     * B/s, shown as "244 KB". The last-sample fields and time are then reset so the next call
     * measures only the new interval.
     */
    public final void updateSpeed() {
        long currentTime = System.currentTimeMillis();
        long delta = currentTime - lastTime;
        double downloadSpeed = (getRxBytes() - lastRxBytes) * 1.0 / (delta * 1.0 / 1000);
        currentTime = System.currentTimeMillis();
        delta = currentTime - lastTime;
        double uploadSpeed = (getTxBytes() - lastTxBytes) * 1.0 / (delta * 1.0 / 1000);
        lastRxBytes = getRxBytes();
        lastTxBytes = getTxBytes();

        long rxBytes = lastRxBytes - getStartRxBytes();
        long txBytes = lastTxBytes - getStartTxBytes();
        lastTime = System.currentTimeMillis();

        formatBytes(rxBytes);
        formatBytes(txBytes);

        this.downloadSpeed = formatBytes(Math.round(downloadSpeed));
        this.uploadSpeed = formatBytes(Math.round(uploadSpeed));

        logSpeed(Math.round(downloadSpeed));
        logSpeed(Math.round(uploadSpeed));

        for (TrafficListener listener : (ArrayList<TrafficListener>) listeners) {
            String download = this.downloadSpeed;
            String upload = this.uploadSpeed;
            ConnReportActivity activity = (ConnReportActivity) listener;
            // Only listeners whose action is "action_start" get their text updated, and null text
            // views are skipped.
            if (TextUtils.equals(activity.action, "action_start")) {
                TextView downloadText = activity.downloadText;
                if (downloadText != null) {
                    downloadText.setText(activity.getString(R.string.speed_download, download));
                }
                TextView uploadText = activity.uploadText;
                if (uploadText != null) {
                    uploadText.setText(activity.getString(R.string.speed_upload, upload));
                }
            }
        }
    }

    /**
     * Lazily reloads the persisted baseline, using 0 if none was saved.
     */
    public final long getStartRxBytes() {
        if (startRxBytes == -1) {
            startRxBytes = Prefs.getLong(KEY_START_RX_BYTES, 0);
        }
        return startRxBytes;
    }

    public final long getStartTxBytes() {
        if (startTxBytes == -1) {
            startTxBytes = Prefs.getLong(KEY_START_TX_BYTES, 0);
        }
        return startTxBytes;
    }
}

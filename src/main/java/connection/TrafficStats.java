package connection;

/**
 * Traffic counters of the FastVpnService connection, reset at each connection attempt.
 */
public class TrafficStats {
    public static TrafficStats instance;

    public long totalBytesRead;
    public long lastError;
    /** When the counters were reset (ms). */
    public long timestamp;
    public final Speed speed = new Speed();

    public static class Speed {
        public double upload;
        public double download;
    }
}

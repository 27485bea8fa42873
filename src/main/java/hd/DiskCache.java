package hd;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import util.AppContext;

/**
 * Files cache of ContentIntAd's images, in the app's cache folder: one file a key, with the
 * count, total size and last use of the files, which ContentIntAd keeps within the limits.
 */
public final class DiskCache {
    private static DiskCache instance;

    public final CacheManager stats;

    private DiskCache(File cacheDir) {
        stats = new CacheManager(cacheDir, 50L * 1024 * 1024, Integer.MAX_VALUE);
    }

    public static synchronized DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache(new File(AppContext.get().getCacheDir(), "ACache"));
        }
        return instance;
    }

    public static final class CacheManager {
        public final File cacheDir;
        public final long sizeLimit;
        public final int countLimit;
        public final AtomicLong sizeBytes = new AtomicLong();
        public final AtomicInteger fileCount = new AtomicInteger();
        public final Map<File, Long> lastModified = Collections.synchronizedMap(new HashMap<>());

        CacheManager(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            cacheDir.mkdirs();
            File[] files = cacheDir.listFiles();
            for (File file : files == null ? new File[0] : files) {
                sizeBytes.addAndGet(file.length());
                fileCount.incrementAndGet();
                lastModified.put(file, file.lastModified());
            }
        }
    }

    /**
     * An entry may start with an expiry header: "T:", the expiry time in epoch seconds (10
     * digits), then "\r\n"; the content follows from byte 14.
     */
    public static final class CacheUtils {

        public static boolean hasExpiryHeader(byte[] data) {
            return data != null && data.length > 14 && data[0] == 'T' && data[1] == ':'
                    && data[12] == '\r' && data[13] == '\n';
        }

        public static byte[] sliceBytes(int from, int to, byte[] data) {
            return Arrays.copyOfRange(data, from, to);
        }
    }
}

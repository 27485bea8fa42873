// Stand-in for preload.VideoPreloader, an R8-renamed internal of the Pangle SDK (com.bytedance) (video preloader, decompiled into package preload) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package preload;

import java.io.File;
import java.io.RandomAccessFile;

public class VideoPreloader {
    public boolean successful;
    public long totalLength;
    public long startOffset;
    public DataSource dataSource = new DataSource();
    public final Object lock = new Object();
    public RandomAccessFile randomAccessFile;
    public File cacheFile;

    public static void onCompleted(VideoPreloader preloader) {
    }

    public static class DataSource {
        public String getUrl() {
            return null;
        }

        public String getKey() {
            return null;
        }
    }
}

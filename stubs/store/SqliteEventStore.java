// Stand-in for store.SqliteEventStore, an R8-renamed internal of Google datatransport (decompiled into packages store/scheduling/metrics/transport/sync/remoteconfig) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/dispatch/ActionWrapper. Called members only; they do nothing.
package store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import metrics.DropReason;

public class SqliteEventStore implements MetricsStore, EventCleaner {
    public Clock clock;
    public Config config;

    public SQLiteDatabase getDatabase() {
        return null;
    }

    public static Object readCursor(Cursor cursor, Object rowFunction) {
        return null;
    }

    public void recordDroppedEvents(int count, DropReason reason, String logSource) {
    }

    public static class Clock {
        public long getTime() {
            return 0L;
        }
    }

    public static class Config {
        public long maxAgeMs;
    }
}

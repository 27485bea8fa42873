// Stand-in for connection.ServiceConnectionHandler, an R8-renamed internal of Google Play services (service connection, decompiled into package connection) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package connection;

import android.content.ComponentName;
import android.os.IBinder;

public class ServiceConnectionHandler {
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }
}

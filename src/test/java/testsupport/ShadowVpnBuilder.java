package testsupport;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The device's tun interface for VpnService.Builder under Robolectric, which has none: addAddress
 * takes the address (the framework's parser is not on the JVM), addRoute and addAllowedApplication
 * record the route and the app, and establish() hands out a file descriptor standing for the tun device.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    private static final int TUN_FD = 100;

    @RealObject
    private VpnService.Builder realBuilder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return realBuilder;
    }

    /** The routes the last tunnels took into the tun (addRoute), as "address/prefix", in order. */
    public static final List<String> routes = new ArrayList<>();

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return realBuilder;
    }

    /** The apps the last tunnels were limited to (addAllowedApplication), in order. */
    public static final List<String> allowedApps = new ArrayList<>();

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        allowedApps.add(packageName);
        return realBuilder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        // the JVM keeps descriptor numbers private; the tun gets a fixed one and nothing to close
        return new ParcelFileDescriptor(new FileDescriptor()) {
            @Override
            public int getFd() {
                return TUN_FD;
            }

            @Override
            public void close() {
            }
        };
    }
}

// Stand-in for io.nekohasekai.libbox.Libbox (sing-box libbox AAR, gomobile-built, not on Maven
// Central). The sing-box engine is not rebuilt: newService returns a BoxService stand-in that
// dials the config's outbound server over TCP (see BoxService).
package io.nekohasekai.libbox;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class Libbox {
    private static SetupOptions setupOptions;
    private static String stderrPath;
    private static String locale;
    private static boolean memoryLimit;
    private static LocalDNSTransport localDNSTransport;

    private Libbox() {
    }

    public static void setup(SetupOptions options) throws Exception {
        for (String path : new String[]{options.getBasePath(), options.getWorkingPath(), options.getTempPath()}) {
            if (path == null || path.isEmpty()) {
                throw new Exception("setup: missing path");
            }
            new File(path).mkdirs();
        }
        setupOptions = options;
    }

    /** The engine's error output goes to this file (created here, appended to by BoxService). */
    public static void redirectStderr(String path) throws Exception {
        new FileWriter(path, true).close();
        stderrPath = path;
    }

    public static void setLocale(String l) {
        locale = l;
    }

    public static void setMemoryLimit(boolean enabled) {
        memoryLimit = enabled;
    }

    public static void registerLocalDNSTransport(LocalDNSTransport transport) {
        localDNSTransport = transport;
    }

    public static BoxService newService(String configContent, PlatformInterface platformInterface) throws Exception {
        if (setupOptions == null) {
            throw new Exception("libbox not set up");
        }
        return new BoxService(configContent, platformInterface);
    }

    static void writeStderr(String line) {
        if (stderrPath == null) {
            return;
        }
        try (FileWriter w = new FileWriter(stderrPath, true)) {
            w.write(line + "\n");
        } catch (IOException ignored) {
        }
    }
}

// Stand-in for org.chromium.net.c, an R8-renamed internal of Cronet (org.chromium.net) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package org.chromium.net;

import java.io.IOException;
import java.nio.channels.FileChannel;

public interface c {
    FileChannel c() throws IOException;
}

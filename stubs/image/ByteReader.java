// Stand-in for image.ByteReader, an R8-renamed internal of Glide (image header reader / drawable transcoder, decompiled into packages image/resource/transcode/lifecycle) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package image;

import java.io.IOException;

public interface ByteReader {
    short readUInt8() throws IOException;

    int readUInt16() throws IOException;

    int readBytes(int length, byte[] buffer) throws IOException;

    long skip(long total) throws IOException;
}

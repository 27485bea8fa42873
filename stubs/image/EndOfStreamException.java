// Stand-in for image.EndOfStreamException, an R8-renamed internal of Glide (image header reader / drawable transcoder, decompiled into packages image/resource/transcode/lifecycle) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package image;

public class EndOfStreamException extends java.io.IOException {
}

// Stand-in for resource.ResourceHolder, an R8-renamed internal of Glide (image header reader / drawable transcoder, decompiled into packages image/resource/transcode/lifecycle) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package resource;

public interface ResourceHolder {
}

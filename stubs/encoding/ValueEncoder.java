// Stand-in for encoding.ValueEncoder, an R8-renamed internal of Firebase encoders (decompiled into package encoding) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package encoding;

public interface ValueEncoder {
}

// Stand-in for proto.IncompleteMessageException, an R8-renamed internal of protobuf-lite as bundled by kotlinx-metadata (decompiled into package proto) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package proto;

public class IncompleteMessageException extends RuntimeException {
}

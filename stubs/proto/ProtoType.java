// Stand-in for proto.ProtoType, an R8-renamed internal of protobuf-lite as bundled by kotlinx-metadata (decompiled into package proto) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package proto;

public class ProtoType {
    public static Builder newBuilder(ProtoType prototype) {
        return new Builder();
    }

    public boolean isInitialized() {
        return true;
    }

    public static class Builder {
        public int bitField;
        public boolean nullable;

        public ProtoType buildPartial() {
            return new ProtoType();
        }
    }
}

// Stand-in for proto.ProtoTypeTable, an R8-renamed internal of protobuf-lite as bundled by kotlinx-metadata (decompiled into package proto) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package proto;

import java.util.ArrayList;
import java.util.List;

public class ProtoTypeTable {
    public List<ProtoType> types = new ArrayList<>();
    public int bitField;
    public int firstNullable;
}

// Stand-in for header.HeaderReader, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (decompiled into packages binary/constants/descriptors/functions/header/names/lookup/proto/types/versions/annotations) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package header;

public class HeaderReader {
    public HeaderKind kind;
    public int[] metadataVersion;
    public String extraString;
    public int extraInt;
}

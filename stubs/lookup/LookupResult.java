// Stand-in for lookup.LookupResult, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (decompiled into packages binary/constants/descriptors/functions/header/names/lookup/proto/types/versions/annotations) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package lookup;

public class LookupResult {
    public LookupResult(Object classFile, int kind) {
    }
}

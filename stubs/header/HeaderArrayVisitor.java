// Stand-in for header.HeaderArrayVisitor, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (decompiled into packages binary/constants/descriptors/functions/header/names/lookup/proto/types/versions/annotations) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package header;

import binary.ArrayArgumentVisitor;

public class HeaderArrayVisitor implements ArrayArgumentVisitor {
    public HeaderArrayVisitor(Object owner, int index) {
    }
}

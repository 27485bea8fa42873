// Stand-in for names.ClassIdentifier, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (decompiled into packages binary/constants/descriptors/functions/header/names/lookup/proto/types/versions/annotations) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package names;

public class ClassIdentifier {
    public Name relativeClassName = new Name();
    public Name packageFqName = new Name();

    public static class Name {
        public String asString() {
            return "";
        }

        public boolean isRoot() {
            return true;
        }
    }
}

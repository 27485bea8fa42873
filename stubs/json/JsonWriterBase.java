// Stand-in for json.JsonWriterBase, an R8-renamed internal of kotlinx.serialization JSON writer (decompiled into package json) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package json;

public class JsonWriterBase {
}

// Stand-in for serial.SchemaKey, an R8-renamed internal of kotlinx.serialization (decompiled into package serial) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package serial;

public class SchemaKey {
}

// Stand-in for naming.Name, an R8-renamed internal of kotlin-reflect (decompiled into packages declarations/descriptors/reflection/javapackages/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package naming;

public class Name {
    public static Name identifier(String name) {
        return new Name();
    }
}

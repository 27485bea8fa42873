// Stand-in for declarations.ConstructorDescriptor, an R8-renamed internal of kotlin-reflect (decompiled into packages declarations/descriptors/reflection/javapackages/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package declarations;

import descriptors.FunctionDescriptor;

public interface ConstructorDescriptor extends FunctionDescriptor {
}

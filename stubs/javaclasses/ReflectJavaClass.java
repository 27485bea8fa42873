// Stand-in for javaclasses.ReflectJavaClass, an R8-renamed internal of kotlin-reflect (decompiled into packages declarations/descriptors/reflection/javapackages/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package javaclasses;

public class ReflectJavaClass {
    public final Class<?> klass;

    public ReflectJavaClass(Class<?> klass) {
        this.klass = klass;
    }

    public FqName fqName() {
        return new FqName();
    }

    public static class FqName {
        public Object parent() {
            return null;
        }
    }
}

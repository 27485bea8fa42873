// Stand-in for javapackages.JavaPackageFragment, an R8-renamed internal of kotlin-reflect (decompiled into packages declarations/descriptors/reflection/javapackages/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package javapackages;

import descriptors.ClassDescriptor;
import javaclasses.ReflectJavaClass;
import naming.Name;

public class JavaPackageFragment {
    public static Object[] delegatedProperties = new Object[1];
    public Object binaryClasses;
    public Scope scope;

    public static class Scope {
        public JavaScope javaScope;
    }

    public static class JavaScope {
        public ClassDescriptor findClassifier(Name name, ReflectJavaClass javaClass) {
            return null;
        }
    }
}

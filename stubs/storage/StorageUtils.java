// Stand-in for storage.StorageUtils, an R8-renamed internal of kotlin-reflect (decompiled into packages declarations/descriptors/reflection/javapackages/...) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package storage;

public class StorageUtils {
    public static Object getValue(Object holder, Object property) {
        return null;
    }
}

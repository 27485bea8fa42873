// Stand-in for storage.PrefsQueue, an R8-renamed internal of Firebase Messaging (SharedPreferencesQueue, decompiled into package storage) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/TaskDispatcher. Called members only; they do nothing.
package storage;

public class PrefsQueue {
    public Object items;
    public Object prefs;
    public Object key;
    public Object separator;
}

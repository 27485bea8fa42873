// Stand-in for pool.PooledItem, an R8-renamed internal of an unidentified SDK object pool (decompiled into package pool) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/hub/HubHandler. Called members only; they do nothing.
package pool;

public class PooledItem {
    public Object first;
    public Object second;
}

// Stand-in for mk.b, an R8-renamed internal of an unidentified SDK (lock wrapper, renamed to mk.b) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package mk;

public interface b {
    void lock();

    void unlock();
}

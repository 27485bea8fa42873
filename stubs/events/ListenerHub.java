// Stand-in for events.ListenerHub, an R8-renamed internal of an unidentified SDK (listener hubs, decompiled into packages events/observers/relay) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package events;

public class ListenerHub {
    public void notifyListeners(Object event) {
    }
}

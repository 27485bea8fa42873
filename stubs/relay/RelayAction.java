// Stand-in for relay.RelayAction, an R8-renamed internal of an unidentified SDK (listener hubs, decompiled into packages events/observers/relay) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/DeferredTaskRunner. Called members only; they do nothing.
package relay;

public class RelayAction {
    public RelayAction(Object owner, int kind) {
    }
}

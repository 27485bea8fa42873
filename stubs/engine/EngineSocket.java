// Stand-in for engine.EngineSocket, an R8-renamed internal of the engine.io client (decompiled into packages engine/packets) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package engine;

public class EngineSocket {
    public int readyState;
    public boolean opened;

    public void emit(String event, Object... args) {
    }
}

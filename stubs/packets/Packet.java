// Stand-in for packets.Packet, an R8-renamed internal of the engine.io client (decompiled into packages engine/packets) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package packets;

public class Packet {
    public String type;
}

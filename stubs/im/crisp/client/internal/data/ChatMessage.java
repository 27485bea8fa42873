// Stand-in for im.crisp.client.internal.data.ChatMessage, an R8-renamed internal of the Crisp chat SDK (im.crisp:crisp-sdk) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/util/MultiKeyComparator. Called members only; they do nothing.
package im.crisp.client.internal.data;

public class ChatMessage {
}

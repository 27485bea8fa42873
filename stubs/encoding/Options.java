// Stand-in for encoding.Options, an R8-renamed internal of Glide (decompiled into packages encoding/pooling) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package encoding;

public class Options {
}

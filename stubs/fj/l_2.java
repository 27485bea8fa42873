// Stand-in for fj.l_2, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (renamed to packages ck/oi/ni/dk/bj/fj/gj/mj/rj) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package fj;

public interface l_2 {
}

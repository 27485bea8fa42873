// Stand-in for fj.k_2, an R8-renamed internal of kotlin-reflect / kotlinx-metadata (renamed to packages ck/oi/ni/dk/bj/fj/gj/mj/rj) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package fj;

public interface k_2 {
    l_2 D(mj.f name);

    void m(mj.f name, rj.f value);

    void n(mj.f name, mj.b classId, mj.f entry);

    void p(mj.f name, Object value);

    k_2 o(mj.b classId, mj.f name);

    void l();
}

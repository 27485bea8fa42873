// Stand-in for com.google.gson.internal.bind.n_2, an R8-renamed internal of Gson (no such class in the served gson jar) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package com.google.gson.internal.bind;

import java.lang.reflect.Type;

public class n_2 {
    public Context f;

    public static class Context {
        public Object fromJson(com.google.gson.p_2 element, Type type) {
            return null;
        }
    }
}

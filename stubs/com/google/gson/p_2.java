// Stand-in for com.google.gson.p_2, an R8-renamed internal of Gson (no such class in the served gson jar) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/callback2/Dispatcher. Called members only; they do nothing.
package com.google.gson;

public class p_2 {
}

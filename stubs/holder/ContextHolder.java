// Stand-in for holder.ContextHolder, an R8-renamed internal of Lottie (network cache context holder, decompiled into package holder) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package holder;

import android.content.Context;

public class ContextHolder {
    public Context context;
}

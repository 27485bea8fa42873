// Stand-in for fab.shadow.ShadowAnimator, an R8-renamed internal of Material Components (decompiled into packages fab.shadow/motion/translation/indicator/loop) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/AnimatorEventDispatcher. Called members only; they do nothing.
package fab.shadow;

import android.animation.Animator;

public class ShadowAnimator {
    public void onCancel() {
    }

    public void onEnd() {
    }

    public void onStart(Animator animator) {
    }
}

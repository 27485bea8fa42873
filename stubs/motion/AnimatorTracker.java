// Stand-in for motion.AnimatorTracker, an R8-renamed internal of Material Components (decompiled into packages fab.shadow/motion/translation/indicator/loop) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/AnimatorEventDispatcher. Called members only; they do nothing.
package motion;

import android.animation.Animator;

public class AnimatorTracker {
    public Animator currentAnimator;
}

// Stand-in for indicator.StepColorAnimator, an R8-renamed internal of Material Components (decompiled into packages fab.shadow/motion/translation/indicator/loop) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/AnimatorEventDispatcher. Called members only; they do nothing.
package indicator;

public class StepColorAnimator {
    public int index;
    public boolean changed;
    public ColorPattern pattern;
}

// Stand-in for indicator.ColorPattern, an R8-renamed internal of Material Components (decompiled into packages fab.shadow/motion/translation/indicator/loop) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/AnimatorEventDispatcher. Called members only; they do nothing.
package indicator;

public class ColorPattern {
    public int[] colors;
}

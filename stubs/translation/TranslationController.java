// Stand-in for translation.TranslationController, an R8-renamed internal of Material Components (decompiled into packages fab.shadow/motion/translation/indicator/loop) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/ui/animation/AnimatorEventDispatcher. Called members only; they do nothing.
package translation;

import android.view.View;

public class TranslationController {
    public View view;

    public void setVerticalOffset(float offset) {
    }
}

package extra.ui.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Item animator whose add, remove, move and change animations take no time. */
public class NoAnimationItemAnimator extends DefaultItemAnimator {

    public NoAnimationItemAnimator() {
        setAddDuration(0);
        setRemoveDuration(0);
        setMoveDuration(0);
        setChangeDuration(0);
        setSupportsChangeAnimations(false);
    }
}

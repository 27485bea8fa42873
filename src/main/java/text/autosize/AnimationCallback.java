package text.autosize;

/**
 * Told when a text animation (TypeTextView.animateText) has shown its whole text.
 */
public interface AnimationCallback {
    void onAnimationEnd();
}

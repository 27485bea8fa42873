package base;

/**
 * Listener of a code input (com.mirarex.vpn.account.view.CodeInputView): told on each change and
 * once the code is complete. Subclasses override what they need.
 */
public abstract class BaseHelper {
    public void onInput(String text) {
    }

    public void onComplete(String code) {
    }
}

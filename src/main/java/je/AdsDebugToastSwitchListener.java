package je;

/** Debug screen switch: show ad debug toasts, stored under key_show_debug_toast_5. */
public final class AdsDebugToastSwitchListener extends PrefSwitchListener {

    public AdsDebugToastSwitchListener() {
        super("key_show_debug_toast_5");
    }
}

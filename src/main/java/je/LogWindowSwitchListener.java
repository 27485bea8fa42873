package je;

/** Debug screen switch: show the log window, stored under key_enable_show_log_window. */
public final class LogWindowSwitchListener extends PrefSwitchListener {

    public LogWindowSwitchListener() {
        super("key_enable_show_log_window");
    }
}

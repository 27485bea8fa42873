package je;

import prefs.Prefs;

/**
 * Debug screen field: message interval, stored as an int under key_show_msg_interval_debug. An
 * empty field stores 0; text that is not a number leaves the stored value as it is.
 */
public final class ShowMsgIntervalWatcher extends PrefTextWatcher {

    public ShowMsgIntervalWatcher() {
        super("key_show_msg_interval_debug");
    }

    @Override
    public void store(String text) {
        String t = text.trim();
        try {
            Prefs.putInt(key, t.isEmpty() ? 0 : Integer.parseInt(t));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}

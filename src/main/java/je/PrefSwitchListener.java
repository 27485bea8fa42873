package je;

import android.widget.CompoundButton;

import prefs.Prefs;

/**
 * A switch of the debug screen: stores its checked state in Prefs under the key the screen reads
 * it from.
 */
public class PrefSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final String key;

    public PrefSwitchListener(String key) {
        this.key = key;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean(key, isChecked);
    }
}

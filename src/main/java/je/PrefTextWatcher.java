package je;

import android.text.Editable;
import android.text.TextWatcher;

import prefs.Prefs;

/**
 * A text field of the debug screen: stores the edited text in Prefs under the key the screen
 * fills the field from.
 */
public class PrefTextWatcher implements TextWatcher {
    public final String key;

    public PrefTextWatcher(String key) {
        this.key = key;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        store(s == null ? "" : s.toString());
    }

    /** Stores the field's text. */
    public void store(String text) {
        Prefs.putString(key, text);
    }
}

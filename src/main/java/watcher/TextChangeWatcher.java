package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.mirarex.vpn.account.AccLoginOnetimeActivity;

/**
 * Text watcher of the one-time login screen. Kind 1 keeps the view model's email in step with
 * the typed text (trimmed).
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    public TextChangeWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        AccLoginOnetimeActivity activity = (AccLoginOnetimeActivity) target;
        activity.getOnetimeViewModel().email = s == null ? "" : s.toString().trim();
    }
}

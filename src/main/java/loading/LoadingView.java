package loading;

import android.view.LayoutInflater;
import android.view.View;

import binder.LoadingBinder;

/**
 * A loading placeholder (skeleton) over a view: show() puts the placeholder layout in place of the
 * actual view, hide() brings the actual view back.
 */
public final class LoadingView {
    public View actualView;
    public int layoutId;
    public int options;
    public LoadingBinder binder;
    private View placeholder;

    public void show() {
        if (placeholder == null) {
            placeholder = LayoutInflater.from(actualView.getContext()).inflate(layoutId, null, false);
        }
        binder.replace(placeholder);
    }

    public void hide() {
        binder.restore();
    }
}

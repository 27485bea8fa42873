package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the app's own dialogs (countdown, rate mask, custom dialogs). It carries the result
 * callback the subclasses' click handlers report to, and the two switches they set.
 */
public class BaseDialog extends Dialog {
    /** Told about close/confirm by the subclasses' listeners; may stay null. */
    public ConnectCallback callback;
    /** When true, the dialog dismisses itself once the activity that shows it is destroyed. */
    public boolean autoDismiss;
    public boolean canceledOnTouchOutside = true;
    private final Activity activity;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    /** Also readable, so Kotlin callers can use it as the property canceledOnTouchOutside. */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        canceledOnTouchOutside = cancel;
    }

    public boolean getCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    @Override
    public void show() {
        super.show();
        if (autoDismiss && activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY && isShowing()) {
                    dismiss();
                }
            });
        }
    }
}

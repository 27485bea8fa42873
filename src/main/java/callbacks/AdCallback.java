package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands a task's result to a one-argument action. Kind 27 is the home screen's update-info
 * request, whose action is the in-app update flow.
 */
public final class AdCallback implements OnSuccessListener<Object> {
    public final Function1 action;
    public final int kind;

    public AdCallback(Function1 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 27:
            default:
                action.invoke(result);
                break;
        }
    }
}

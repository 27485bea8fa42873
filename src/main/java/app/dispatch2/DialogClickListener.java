/*
 * Dialog click listener that holds a WebView JsResult and hands it, together with the dialog and
 * the clicked button index, to one of three za_2 static handlers.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.za_2;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final JsResult result;

    public DialogClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 goes to za_2.a, kind 1 to za_2.b and any other kind to za_2.c; which is passed
        // through, so the handler itself decides what each button means.
        switch (kind) {
            case 0:
                za_2.a(result, dialogInterface, which);
                return;
            case 1:
                za_2.b(result, dialogInterface, which);
                return;
            default:
                za_2.c(result, dialogInterface, which);
        }
    }
}

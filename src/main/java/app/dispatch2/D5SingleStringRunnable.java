/*
 * Carries a D5 target plus one String and forwards both to D5.a, D5.c or D5.b when run.
 */
package app.dispatch2;

import com.inmobi.media.D5;

public final class D5SingleStringRunnable implements Runnable {

    public final int kind;

    public final D5 target;

    public final String text;

    public D5SingleStringRunnable(D5 target, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        // Mapping is 0 to D5.a, 1 to D5.c and anything else to D5.b; the text is passed through
        // unchanged, null included.
        switch (kind) {
            case 0:
                D5.a(target, text);
                return;
            case 1:
                D5.c(target, text);
                return;
            default:
                D5.b(target, text);
        }
    }
}

/*
 * Captures a string, a boolean flag, an L4 and a J1 and, when run, forwards all four in that order
 * to f2_2.b or f2_2.a. Only kind decides the target method; flag is passed through without being
 * read here.
 */
package app.dispatch2;

import com.inmobi.media.J1;
import com.inmobi.media.L4;
import com.inmobi.media.f2_2;

public final class FetchRunnable implements Runnable {

    public final int kind;

    public final String text;
    public final boolean flag;
    public final L4 handler;
    public final J1 request;

    public FetchRunnable(String text, boolean flag, L4 handler, J1 request, int kind) {
        this.kind = kind;
        this.text = text;
        this.flag = flag;
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void run() {
        // Kind 0 calls f2_2.b; every other kind calls f2_2.a.
        switch (kind) {
            case 0: {
                // These locals mirror the final fields and add no behaviour.
                L4 handler = this.handler;
                J1 request = this.request;
                f2_2.b(text, flag, handler, request);
                return;
            }
            default: {
                L4 handler = this.handler;
                J1 request = this.request;
                f2_2.a(text, flag, handler, request);
            }
        }
    }
}

/*
 * Wraps a single listener call with its event data as a Runnable, so the delivery can be queued
 * and run later; run passes the stored data to the listener's onEvent.
 */
package callbacks;

import events.EventListener;
import model.EventData;

public final class CallbackRunnable implements Runnable {
    /**
     * Chooses a branch in run; any int is accepted, since unmatched values fall to the default
     * branch.
     */
    public final int kind;
    public final EventListener listener;
    public final EventData data;

    @Override
    public final void run() {
        // every kind delivers the same call
        switch (this.kind) {
            case 0: {
                this.listener.onEvent(this.data);
                return;
            }
            default: {
                this.listener.onEvent(this.data);
                return;
            }
        }
    }

    public CallbackRunnable(EventListener listener, EventData data, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.data = data;
    }
}

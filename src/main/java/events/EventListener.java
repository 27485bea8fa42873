package events;

import model.EventData;

/** Receives one event, as CallbackRunnable hands it on. */
public interface EventListener {
    void onEvent(EventData data);
}

package model;

/** The event CallbackRunnable hands to its EventListener; its callers read no member of it. */
public class EventData {
}

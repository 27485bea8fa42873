package zc;

/**
 * Marks the screen that owns a ConnectModeAutoView (the connect fragment); the view casts it back
 * to ask for a disconnect.
 */
public interface ConnectionEventListener {
}

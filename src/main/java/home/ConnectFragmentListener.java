package home;

/**
 * Marks the activity that hosts the connect fragment (MainActivity); the fragment refuses any
 * other host and casts it back where it needs the main screen.
 */
public interface ConnectFragmentListener {
}

package host;

/**
 * Marks the activity that hosts the server-list fragments (ServerListTabActivity); the fragments
 * refuse any other host and cast it back to finish it after a pick.
 */
public interface ServerFragmentListener {
}

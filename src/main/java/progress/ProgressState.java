package progress;

/**
 * Animation state of a SmoothProgressBar: whether it runs, and the progress it shows (0-100).
 */
public final class ProgressState {
    public boolean active;
    public int progress;
}

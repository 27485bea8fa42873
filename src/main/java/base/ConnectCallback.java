package base;

/**
 * Result callback of the app's dialogs ({@link BaseDialog#callback}). onClose runs when a dialog is
 * closed or cancelled (or, for the countdown dialog, when its wait is over); onConfirm runs when its
 * positive action is taken (OK, rating given).
 */
public interface ConnectCallback {
    void onClose();

    void onConfirm();
}

package adflow;

/**
 * Told when the splash screen's ad step is over and the launch can go on (app.callback2.Dispatcher
 * implements it for the splash screen).
 */
public interface AdFlowCallback {
    void proceed();
}

// Stand-in for timing.DelayWindow, an R8-renamed internal of Firebase Messaging (delay window, decompiled into package timing) (not in the sources, not served on
// Maven Central), called by the SDK case(s) of app/push/CallbackDispatcher. Called members only; they do nothing.
package timing;

public class DelayWindow {
    public DelayWindow(long windowMs) {
    }
}

package app.media;

import com.maticoo.sdk.video.exo.audio.w_2;

/** Passes the exception to one of two listener callbacks, chosen by {@code mode}. */
public final class AudioSinkErrorTask implements Runnable {
  public final Exception error;
  
  public final w_2 listener;
  
  public final int mode;
  
  public AudioSinkErrorTask(w_2 listener, Exception error, int mode) {
    this.mode = mode;
    this.listener = listener;
    this.error = error;
  }
  
  @Override
  public void run() {
    // Mode 0 calls c and any other value calls d. This is the reverse of the mapping in
    // AudioSinkCallbackTask.
    switch (mode) {
      case 0:
        listener.c(error);
        break;
      default:
        listener.d(error);
    }
  }
}

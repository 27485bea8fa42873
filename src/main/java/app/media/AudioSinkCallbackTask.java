package app.media;

import com.maticoo.sdk.video.exo.audio.w_2;
import com.maticoo.sdk.video.exo.decoder.f;

/** Passes the decoder value to one of two listener callbacks, chosen by {@code mode}. */
public final class AudioSinkCallbackTask implements Runnable {

  public final f buffer;

  public final w_2 listener;

  public final int mode;

  public AudioSinkCallbackTask(w_2 listener, f buffer, int mode) {
    this.mode = mode;
    this.listener = listener;
    this.buffer = buffer;
  }

  @Override
  public void run() {
    // Only mode 0 calls d. Every other mode value, including negative ones, calls c.
    switch (mode) {
      case 0:
        listener.d(buffer);
        break;
      default:
        listener.c(buffer);
    }
  }
}

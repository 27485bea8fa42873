/*
 * MediaPlayer video size listener that holds a View and, on each size change, casts it to B6 or
 * s8_2 by kind and forwards the player with the new width and height.
 */
package app.dispatch2;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.B6;
import com.inmobi.media.s8_2;

public final class VideoSizeRelay implements MediaPlayer.OnVideoSizeChangedListener {

    public final int kind;

    public final View view;

    public VideoSizeRelay(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // Kind 0 needs the view to be a B6 for B6.a and any other kind needs an s8_2 for s8_2.c;
        // otherwise the cast throws ClassCastException.
        switch (kind) {
            case 0:
                B6.a((B6) view, mediaPlayer, width, height);
                return;
            default:
                s8_2.c((s8_2) view, mediaPlayer, width, height);
                return;
        }
    }
}

/*
 * Holds an audio message's type, parsed URL and duration, converting from and to the public
 * AudioContent. As with the animation body, fromExternal logs an error and returns null when the
 * URL string cannot be parsed, and toContent rebuilds the external form from the URL's string
 * form.
 */
package im.crisp.client.internal.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.external.data.message.content.AudioContent;
import im.crisp.client.external.data.message.content.Content;

import java.net.MalformedURLException;
import java.net.URL;

public final class AudioBody extends MessageBody {

    @NonNull
    @l7.c("type")
    private String type;

    @NonNull
    @l7.c("url")
    private URL url;

    @l7.c("duration")
    private int duration;

    @Nullable
    public static AudioBody fromExternal(@NonNull AudioContent externalAudio) {
        String rawUrl = externalAudio.getUrl();
        try {
            URL url = new URL(rawUrl);
            // The duration is passed through as-is with no range check, and the private
            // constructor takes url before type.
            return new AudioBody(url, externalAudio.getType(), externalAudio.getDuration());
        } catch (MalformedURLException e) {
            Crisp.log(Logger.Level.ERROR, "Crisp", "Audio message: unable to parse url " + rawUrl + ". Ignoring...");

        }
        return null;
    }

    private AudioBody(
            @NonNull URL url,
            @NonNull String type,
            int duration
    ) {
        this.type = type;
        this.url = url;
        this.duration = duration;
    }

    @Override
    @NonNull
    public Content toContent() {
        // toExternalForm gives the URL back as a string, so the content carries the URL as it was
        // parsed, not the raw input.
        return new AudioContent(url.toExternalForm(), type, duration);
    }

    public int getDuration() {
        return duration;
    }

    @NonNull
    public URL getUrl() {
        return url;
    }

}

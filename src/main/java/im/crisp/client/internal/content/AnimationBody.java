/*
 * Wraps an animation message's type and URL as an internal body, converting from and back to the
 * public AnimationContent. fromExternal parses the external URL string and, when that fails, logs
 * an error and returns null, so callers must handle a missing body. toContent turns the parsed URL
 * back into a string.
 */
package im.crisp.client.internal.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.external.data.message.content.AnimationContent;
import im.crisp.client.external.data.message.content.Content;

import java.net.MalformedURLException;
import java.net.URL;

public final class AnimationBody extends MessageBody {

    @NonNull
    @l7.c("type")
    private String type;

    @Nullable
    @l7.c("url")
    private URL url;

    @Nullable
    public static AnimationBody fromExternal(@NonNull AnimationContent externalAnimation) {
        String rawUrl = externalAnimation.getUrl();
        try {
            // The URL constructor throws MalformedURLException for a string with no known
            // protocol, such as a bare "cat.gif", which lands in the catch and ends in a null
            // result.
            URL url = new URL(rawUrl);
            return new AnimationBody(externalAnimation.getType(), url);
        } catch (MalformedURLException e) {
            Crisp.log(Logger.Level.ERROR, "Crisp", "Animation message: unable to parse url " + rawUrl + ". Ignoring...");
        }
        return null;
    }

    private AnimationBody(@NonNull String type, @NonNull URL url) {
        this.type = type;
        this.url = url;
    }

    @Override
    @Nullable
    public Content toContent() {
        // Only a null url yields null content; a body made through fromExternal holds the URL it
        // parsed.
        if (url != null) {
            return new AnimationContent(url.toExternalForm(), type);
        }
        return null;
    }

    @NonNull
    public String getType() {
        return type;
    }

    @Nullable
    public URL getUrl() {
        return url;
    }

}

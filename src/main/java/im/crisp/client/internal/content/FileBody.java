/*
 * Describes a file attachment by name, type and parsed URL, converts it to and from the public
 * FileContent, and opens it by passing the URL string to FileViewer. isImage lowercases the type
 * and compares it with the MIME strings in the MimeType enum, so "IMAGE/PNG" still counts as an
 * image. fromExternal logs an error and returns null when the URL string cannot be parsed.
 */
package im.crisp.client.internal.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.external.data.message.content.FileContent;
import im.crisp.client.internal.file.FileViewer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class FileBody extends MessageBody {

    public static final String IMAGE_JPEG = "image/jpeg";

    /**
     * The list is built from the enum, so isImage and MimeType share one set of strings, and
     * Arrays.asList keeps the list fixed-size.
     */
    private static final List<String> IMAGE_MIME_TYPES = Arrays.asList(
            MimeType.mimeTypeOf(MimeType.BMP),
            MimeType.mimeTypeOf(MimeType.XBMP),
            MimeType.mimeTypeOf(MimeType.GIF),
            MimeType.mimeTypeOf(MimeType.XICON),
            MimeType.mimeTypeOf(MimeType.JPG),
            MimeType.mimeTypeOf(MimeType.JPEG),
            MimeType.mimeTypeOf(MimeType.PNG),
            MimeType.mimeTypeOf(MimeType.TIFF)
    );

    @Nullable
    public static FileBody fromExternal(@NonNull FileContent externalFile) {
        String rawUrl = externalFile.getURL();
        try {
            URL url = new URL(rawUrl);
            // Arguments go in the order name, type, url, which matches the public constructor.
            return new FileBody(externalFile.getName(), externalFile.getType(), url);
        } catch (MalformedURLException e) {
            Crisp.log(Logger.Level.ERROR, "Crisp", "File message: unable to parse url " + rawUrl + ". Ignoring...");
        }
        return null;
    }

    @NonNull
    @l7.c("name")
    private String name;

    @NonNull
    @l7.c("type")
    private String type;

    @NonNull
    @l7.c("url")
    private URL url;

    public FileBody(
            @NonNull String name,
            @NonNull String type,
            @NonNull URL url
    ) {
        this.name = name;
        this.type = type;
        this.url = url;
    }

    public void open(@NonNull Context context) {
        // open url
        FileViewer.open(context, url.toExternalForm());
    }

    @Override
    @NonNull
    public Content toContent() {
        return new FileContent(name, url.toExternalForm(), type);
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public URL getUrl() {
        return url;
    }

    public boolean isImage() {
        // Locale.ROOT keeps the lowercasing the same on every device locale. The match is exact,
        // so "Image/JPEG" matches while "image/png; name=a" does not.
        return IMAGE_MIME_TYPES.contains(type.toLowerCase(Locale.ROOT));
    }

    /**
     * These are the image MIME types that isImage accepts; both the jpg and jpeg spellings and the
     * x-bitmap and x-icon variants are listed so each form matches.
     */
    public enum MimeType {

        BMP("image/bmp"),
        XBMP("image/x-bitmap"),

        GIF("image/gif"),

        XICON("image/x-icon"),

        JPG("image/jpg"),
        JPEG("image/jpeg"),

        PNG("image/png"),

        TIFF("image/tiff");

        private final String mimeType;

        MimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        /**
         * This static accessor is what builds IMAGE_MIME_TYPES, since the field itself is private.
         */
        public static String mimeTypeOf(MimeType type) {
            return type.mimeType;
        }

    }
}

/*
 * Wraps plain message text and converts it to and from the public TextContent without checking or
 * changing the string.
 */
package im.crisp.client.internal.content;

import androidx.annotation.NonNull;

import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.external.data.message.content.TextContent;

public final class TextBody extends MessageBody {

    public static final String TEXT_TYPE = "text";

    @NonNull
    public static TextBody fromExternal(@NonNull TextContent external) {
        // The external text is stored unchanged.
        return new TextBody(external.getText());
    }

    @NonNull
    @l7.c("text")
    private String text;

    public TextBody(@NonNull String text) {
        this.text = text;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @Override
    @NonNull
    public Content toContent() {
        // toContent hands back the stored text as-is, so a text body round-trips through
        // TextContent unchanged.
        return new TextContent(text);
    }

}

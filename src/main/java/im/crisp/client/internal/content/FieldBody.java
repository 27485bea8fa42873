/*
 * Carries a form-field message: an id, prompt text, explanation, optional value and required flag,
 * converted to and from the public FieldContent. The excerpt is a transient field set only through
 * setExcerpt or copyFrom. copyFrom takes just that excerpt from a newer body and leaves the value
 * and the other fields alone. isUnanswered reports required fields whose value is still null.
 */
package im.crisp.client.internal.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.external.data.message.content.FieldContent;

public final class FieldBody extends MessageBody {

    @NonNull
    public static FieldBody fromExternal(@NonNull FieldContent external) {
        // Fields are assigned directly rather than through a constructor, and the excerpt stays
        // null until it is set later.
        FieldBody internal = new FieldBody();
        internal.id = external.getId();
        internal.text = external.getText();
        internal.explain = external.getExplain();
        internal.value = external.getValue();
        internal.required = external.isRequired();

        return internal;
    }

    @l7.c("id")
    private String id;

    @l7.c("text")
    private String text;

    @l7.c("explain")
    private String explain;

    @Nullable
    @l7.c("value")
    private String value;

    @l7.c("required")
    private boolean required;

    @Nullable
    @l7.c("excerpt")
    private transient String excerpt;

    @Override
    @NonNull
    public Content toContent() {
        // The builder takes id, text and explain as required arguments, and value and required are
        // applied on top.
        return new FieldContent.Builder(id, text, explain)
                .setValue(value)
                .setRequired(required)
                .build();
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public String getExplain() {
        return explain;
    }

    @NonNull
    public String getExcerpt() {
        // A null excerpt reads as an empty string, so callers get a non-null result here.
        return excerpt != null ? excerpt : "";
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue2(@Nullable String value) {
        this.value = value;
    }

    public void setExcerpt(@Nullable String excerpt) {
        this.excerpt = excerpt;
    }

    @Override
    public boolean isUnanswered() {
        // Only a null value counts as missing, and only when the field is required; for example,
        // required with value "42" gives false.
        return required && value == null;
    }

    @Override
    public void copyFrom(@NonNull MessageBody newBody) {
        // A body of another type is ignored, so the current excerpt stays as it was.
        if (newBody instanceof FieldBody) {
            FieldBody cast = (FieldBody) newBody;
            excerpt = cast.excerpt;
        }
    }

}

/*
 * Models a picker message made of prompt text, a list of choices, a required flag and a picker id,
 * which is random when none is given. Factory methods build local pickers for notification opt-in,
 * rating, game, contact method and department from resources, settings or fixed strings.
 * fromExternal and toContent convert to and from the public PickerContent, including each choice's
 * optional frame or link action. selectChoice and updateChoices set selected on the choices whose
 * value matches and clear it on the rest. Choice identity rests on the value string, which
 * selection, lookup and equals all rely on.
 */
package im.crisp.client.internal.content;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.R;
import im.crisp.client.external.Crisp;
import im.crisp.client.external.Logger;
import im.crisp.client.external.data.message.content.Content;
import im.crisp.client.external.data.message.content.PickerContent;
import im.crisp.client.internal.storage.CrispPreferences;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.message.picker.ContactMethod;
import im.crisp.client.internal.data.message.picker.PickerOption;
import im.crisp.client.internal.data.message.picker.RatingOption;
import im.crisp.client.internal.data.contact.ChoiceItem;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.ui.ThemeUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class PickerBody extends MessageBody {

    /**
     * EMOJI_PHONE and EMOJI_ENVELOPE become the icons of the PHONE and EMAIL contact choices in
     * fromContactMethod.
     */
    private static final String EMOJI_PHONE = "\u260e\ufe0f";
    private static final String EMOJI_ENVELOPE = "\ud83d\udce8";

    /**
     * This fixed English prompt is used by fromContactMethod, unlike the other factories, which
     * read their titles from resources.
     */
    private static final String ASK_LATER_TEXT =
            "Just in case you leave or we reply later:\nhow do you want us to get back to you?";

    @NonNull
    public static PickerBody createNotificationPicker(@NonNull Context context) {
        // The title joins two resource strings with a newline, so the main line sits above the
        // question.
        String pickTitle = context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_main)
                + '\n'
                + context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_ask);

        // Both choices start unselected and without an icon, and their values are the OK_VALUE and
        // NOTHANKS_VALUE constants declared further down.
        List<PickerChoice> pickChoices = Arrays.asList(
                new PickerChoice(
                        OK_VALUE,
                        context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_ok),
                        false,
                        null
                ),
                new PickerChoice(
                        NOTHANKS_VALUE,
                        context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_nothanks),
                        false,
                        null
                )
        );

        return new PickerBody(pickTitle, pickChoices, false);
    }

    private static final String EMOJI_STAR = "\u2b50";

    @NonNull
    public static PickerBody createRatingPicker(@NonNull Context context) {
        String pickTitle =
                ThemeUtils.Strings.getRatingMain(context)
                        + '\n'
                        + ThemeUtils.Strings.getRatingAsk(context);

        // Values come from RatingOption and labels from ThemeUtils; only the rate choice carries
        // EMOJI_STAR as its icon.
        List<PickerChoice> pickChoices = Arrays.asList(
                new PickerChoice(
                        RatingOption.getPickValue(RatingOption.RATE),
                        ThemeUtils.Strings.getRatingPickRate(context),
                        false,
                        EMOJI_STAR),

                new PickerChoice(
                        RatingOption.getPickValue(RatingOption.IGNORE),
                        ThemeUtils.Strings.getRatingPickIgnore(context),
                        false,
                        null)
        );

        // Like the notification picker, the rating picker is not required and gets a generated
        // field_ id.
        return new PickerBody(pickTitle, pickChoices, false);
    }

    private static final String EMOJI_GAME = "\ud83d\udd79";

    @NonNull
    public static PickerBody createGamePicker(@NonNull Context context) {
        String pickTitle = ThemeUtils.Strings.getGameMain(context) + '\n' + ThemeUtils.Strings.getGameAsk(context);
        // This has the same shape as the rating picker: the POSSIBLE choice carries EMOJI_GAME and
        // the declined choice has no icon.
        List<PickerChoice> pickChoices = Arrays.asList(
                new PickerChoice(
                        PickerOption.getPickValue(PickerOption.POSSIBLE),
                        ThemeUtils.Strings.getGamePickPossible(context),
                        false,
                        EMOJI_GAME),
                new PickerChoice(
                        PickerOption.getPickValue(PickerOption.ALREADY_PLAYED_OR_DECLINED),
                        ThemeUtils.Strings.getGamePickDeclined(context),
                        false,
                        null)
        );

        return new PickerBody(pickTitle, pickChoices, false);
    }

    @Nullable
    public static PickerBody fromContactMethod(@NonNull ContactMethod method) {
        // The cached settings are read here; when none are stored yet or contact is disabled, no
        // picker is built and null comes back.
        SettingsEvent settings = CrispPreferences.getInstance().getSettingsEvent();
        if (settings == null || !settings.options.isContactEnabled()) {
            return null;
        }

        AbstractCollection<ChoiceItem> contactChoices = settings.options.getContactChoices();
        // The capacity matches the settings' choice count, although only EMAIL and PHONE items are
        // added below.
        List<PickerChoice> choices =
                new ArrayList<>(contactChoices.size());
        for (ChoiceItem choice : contactChoices) {
            // Any ChoiceItem constant other than EMAIL or PHONE matches no case and is skipped.
            // The choice that matches the method argument starts selected; for example,
            // ContactMethod.PHONE marks the phone choice and leaves email unselected.
            switch (choice) {
                case EMAIL:
                    choices.add(
                            new PickerChoice(
                                    choice.getValue(),
                                    choice.getLabel(),
                                    method == ContactMethod.EMAIL,
                                    EMOJI_ENVELOPE
                            )
                    );
                    break;
                case PHONE:
                    choices.add(
                            new PickerChoice(
                                    choice.getValue(),
                                    choice.getLabel(),
                                    method == ContactMethod.PHONE,
                                    EMOJI_PHONE
                            )
                    );
                    break;
            }
        }
        // The required flag comes from the settings, so a required contact picker counts as
        // unanswered until one of its choices is selected.
        return new PickerBody(ASK_LATER_TEXT, choices, settings.options.isContactRequired());
    }

    public static final String OK_VALUE = "ok";
    public static final String NOTHANKS_VALUE = "nothanks";

    @NonNull
    public static PickerBody createDepartmentPicker() {
        // This is a fixed department list with Sales preselected, held in a fixed-size
        // Arrays.asList list.
        List<PickerChoice> pickChoices = Arrays.asList(
                new PickerChoice(
                        "sales",
                        "Sales",
                        true,
                        null
                ),
                new PickerChoice(
                        "accounting",
                        "Accounting",
                        false,
                        null
                ),
                new PickerChoice(
                        "support",
                        "Support",
                        false,
                        null
                )
        );
        // Passing a null id makes the constructor generate one.
        return new PickerBody(null, "Hi, what are you looking for?", pickChoices, false);
    }

    @NonNull
    public static PickerBody fromExternal(@NonNull PickerContent external) {
        // A null external id is replaced by a generated one, so toContent then carries an id even
        // though the input had none.
        return new PickerBody(
                external.getId(),
                external.getText(),
                PickerChoice.fromExternalChoices(external.getChoices()),
                external.isRequired()
        );
    }

    /**
     * The excerpt is a transient field changed only through setExcerpt and copyFrom, and
     * getExcerpt turns null into an empty string.
     */
    @Nullable
    @l7.c("excerpt")
    private transient String excerpt;

    @NonNull
    @l7.c("choices")
    private List<PickerChoice> choices;

    @l7.c("id")
    private String pickerId;

    @l7.c("required")
    private boolean required;

    @l7.c("text")
    private String text;

    /**
     * The choice list is stored without copying, so changes made through getChoices and through
     * this body reach the same PickerChoice objects. A generated id is "field_" followed by the
     * 36-character UUID string.
     */
    private PickerBody(@Nullable String pickerId, @NonNull String text, @NonNull List<PickerChoice> choices, boolean required) {
        // without an id, a random one is generated
        this.pickerId = pickerId != null ? pickerId : ("field_" + UUID.randomUUID());
        this.text = text;
        this.choices = choices;
        this.required = required;
    }

    private PickerBody(@NonNull String text, @NonNull List<PickerChoice> choices, boolean required) {
        this(null, text, choices, required);
    }

    /**
     * Every choice equal by value to the argument becomes selected and the rest are cleared.
     * Passing null clears all of them, because equals returns false for null.
     */
    public void selectChoice(@Nullable PickerChoice choice) {

        for (PickerChoice c : choices) {
            PickerChoice.setChoiceSelected(c, c.equals(choice));
        }
    }

    public void updateChoices(@NonNull ChoiceItem choice) {
        for (PickerChoice c : choices) {
            // This works like selectChoice but is keyed on a contact ChoiceItem's value; for
            // example, the PHONE item selects the choice that fromContactMethod built from it.
            PickerChoice.setChoiceSelected(c, c.getValue().equals(choice.getValue()));
        }
    }

    public void setExcerpt(@Nullable String value) {
        excerpt = value;
    }

    @Override
    @NonNull
    public Content toContent() {
        // Choices are converted with their current selected flags, so a selection made locally
        // goes into the content.
        return new PickerContent.Builder(
                pickerId,
                text,
                PickerChoice.toExternalChoices(choices)
        )
                .setRequired(required)
                .build();
    }

    @NonNull
    public List<PickerChoice> getChoices() {
        return choices;
    }

    public String getText() {
        return text;
    }

    @NonNull
    public String getExcerpt() {
        return excerpt != null ? excerpt : "";
    }

    @Override
    public boolean isUnanswered() {

        // A picker that is not required never counts as unanswered, even with nothing selected.
        if (!required) {
            return false;
        }

        // Any one selected choice answers the picker, while an empty choice list leaves a required
        // picker unanswered.
        for (PickerChoice c : choices) {
            if (c.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void copyFrom(@NonNull MessageBody newBody) {
        // Only the excerpt is taken over from the newer body; choices and their selection stay as
        // they were.
        if (newBody instanceof PickerBody) {
            PickerBody cast = (PickerBody) newBody;
            setExcerpt(cast.excerpt);
        }
    }

    public boolean isChoiceSelected(@NonNull PickerChoice choice) {
        // This returns true only when a choice with the same value in this body's own list is
        // selected; the argument's own selected flag is ignored.
        for (PickerChoice c : choices) {
            if (c.equals(choice) && c.isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * One option of a picker; label, value, icon and action are final, and only selected changes,
     * through setChoiceSelected.
     */
    public static final class PickerChoice {

        @NonNull
        private static List<PickerContent.Choice> toExternalChoiceList(@NonNull List<PickerChoice> choices) {
            List<PickerContent.Choice> externalChoices = new ArrayList<>(choices.size());
            for (PickerChoice choice : choices) {
                externalChoices.add(choice.toExternal2());
            }
            return externalChoices;
        }

        /**
         * The raw type is unchecked, so callers must pass PickerChoice elements or the loop throws
         * ClassCastException.
         */
        public static List toExternalChoices(List choices) {
            return toExternalChoiceList(choices);
        }

        /**
         * This static entry point reaches the private setter and is how selectChoice and
         * updateChoices change the flag.
         */
        public static void setChoiceSelected(PickerChoice pickerChoice, boolean z) {

            pickerChoice.setSelected2(z);
        }

        @l7.c("label")
        @NonNull
        private final String label;

        @l7.c("selected")
        private boolean selected;

        @l7.c("value")
        @NonNull
        private final String value;

        @l7.c("icon")
        @Nullable
        private final String icon;

        @l7.c("action")
        @Nullable
        private final ChoiceAction action;

        @NonNull
        public static List<PickerChoice> fromExternalChoices(@NonNull List<PickerContent.Choice> external) {
            List<PickerChoice> internal = new ArrayList<>(external.size());
            for (PickerContent.Choice c : external) {
                // External fields go in the private constructor's order: value, label, icon,
                // selected, action. An action whose type cannot be mapped becomes null.
                internal.add(new PickerChoice(
                        c.getValue(),
                        c.getLabel(),
                        c.getIcon(),
                        c.isSelected(),
                        ChoiceAction.fromExternal2(c.getAction())
                ));
            }

            return internal;
        }

        /**
         * The public order is value, label, selected, icon, while the private overloads take icon
         * before selected; the differing parameter types decide which overload is called.
         */
        public PickerChoice(
                @NonNull String value,
                @NonNull String label,
                boolean selected,
                @Nullable String icon
        ) {
            this(value, label, icon, selected);
        }

        private PickerChoice(
                @NonNull String value,
                @NonNull String label,
                @Nullable String icon,
                boolean selected
        ) {
            this(value, label, icon, selected, null);
        }

        private PickerChoice(
                @NonNull String value,
                @NonNull String label,
                @Nullable String icon,
                boolean selected,
                @Nullable ChoiceAction action
        ) {
            this.label = label;
            this.selected = selected;
            this.value = value;
            this.icon = icon;
            this.action = action;
        }

        private void setSelected2(boolean selected) {
            this.selected = selected;
        }

        @Nullable
        public String getIcon() {
            // Null and empty icons both read as null, so callers need only a null check.
            return icon == null || icon.isEmpty() ? null : icon;
        }

        @NonNull
        public String getLabel() {
            return label;
        }

        @Nullable
        public ChoiceAction getAction() {
            return action;
        }

        @NonNull
        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        // choices are equal when their values match
        @Override
        public boolean equals(@Nullable Object obj) {
            // Identity is checked first; after that, any PickerChoice whose value is equal
            // matches, whatever its label, icon or selected flag, and null never matches.
            return super.equals(obj) || ((obj instanceof PickerChoice) && this.value.equals(((PickerChoice)obj).getValue()));
        }

        @NonNull
        public PickerContent.Choice toExternal2() {
            // A missing action stays null, and toExternal3 also returns null when the type does
            // not convert, so the builder may get no action.
            final PickerContent.Choice.Action externalAction = this.action != null ?
                    this.action.toExternal3() : null;
            return new PickerContent.Choice.Builder(value, label)
                    .setIcon(this.icon)
                    .setAction(externalAction)
                    .setSelected(this.selected)
                    .build();
        }

        /**
         * The optional frame or link behaviour of a choice together with its target string;
         * fromExternal2 builds it from external data.
         */
        public static final class ChoiceAction {

            @Nullable
            public static ChoiceAction fromExternal2(@Nullable PickerContent.Choice.Action external) {
                if (external == null) {
                    return null;
                }
                ChoiceAction internal = new ChoiceAction();
                // The type is mapped first, and an unmapped type discards the whole action, so
                // this path never returns an action with a null type.
                internal.type = ActionType.fromExternal(external.getType());
                internal.target = external.getTarget();
                if (internal.type == null) {
                    return null;
                }
                return internal;
            }

            @l7.c("target")
            private String target;

            @l7.c("type")
            private ActionType type;

            @NonNull
            public ActionType getType() {
                return type;
            }

            @Nullable
            public PickerContent.Choice.Action toExternal3() {
                final PickerContent.Choice.Action.Type externalType = ActionType.toExternalType(this.type);
                if (externalType != null) {
                    return new PickerContent.Choice.Action(externalType, this.target);
                }
                return null;
            }

            @NonNull
            public String getTarget() {
                return target;
            }

            public enum ActionType {

                @l7.c("frame")
                FRAME,

                @l7.c("link")
                LINK;

                /**
                 * This static wrapper calls the private instance conversion.
                 */
                public static PickerContent.Choice.Action.Type toExternalType(ActionType type) {
                    return type.toExternal();
                }

                @Nullable
                public static ActionType fromExternal(@NonNull PickerContent.Choice.Action.Type externalType) {
                    try {
                        // Only FRAME and LINK map. Any other external constant is thrown and
                        // caught at once, so it gets logged by name and null is returned.
                        switch (externalType) {
                            case FRAME:
                                return FRAME;
                            case LINK:
                                return LINK;
                            default:
                                throw new EnumConstantNotPresentException(PickerContent.Choice.Action.Type.class, externalType.name());
                        }
                    } catch (EnumConstantNotPresentException e) {
                        Crisp.log(Logger.Level.ERROR, "Crisp", "Expected one of frame or link in Action. Received " + e.constantName() + " instead.");
                    }
                    return null;
                }

                @Nullable
                private PickerContent.Choice.Action.Type toExternal() {
                    // type is never reassigned, so the catch path returns null after logging.
                    PickerContent.Choice.Action.Type type = null;
                    try {
                        switch (this) {
                            case FRAME:
                                return PickerContent.Choice.Action.Type.FRAME;
                            case LINK:
                                return PickerContent.Choice.Action.Type.LINK;
                            default:
                                throw new EnumConstantNotPresentException(ChatMessage.Type.class, this.name());
                        }
                    } catch (EnumConstantNotPresentException e) {
                        Crisp.log(Logger.Level.ERROR, "Crisp", "Expected one of frame or link in Action. Received " + e.constantName() + " instead.");
                    }
                    return type;
                }
            }
        }
    }
}

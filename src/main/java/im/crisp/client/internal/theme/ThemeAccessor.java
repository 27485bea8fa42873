/*
 * Gives read access to individual values of a theme object through getters that tolerate missing
 * data, so callers never walk the nested structure themselves. Each text getter follows theme,
 * then text, then chat (or theme_welcome or theme_text), and returns null as soon as any level is
 * missing. Each color getter follows theme, then colors, then chatbox, and turns the stored string
 * into an Android color int; when parsing fails it logs and returns null. The theme instance comes
 * from ThemeBase and is only read here. The nested Theme classes keep their data in private fields
 * with private empty constructors, so these getters are the only code in this class that reads
 * them.
 */
package im.crisp.client.internal.theme;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import im.crisp.client.external.Crisp;
import l7.c;

/**
 * Provides type-safe means to access data in the {@link ThemeAccessor.Theme}.
 *
 * @exclude
 */
public final class ThemeAccessor extends ThemeBase<ThemeAccessor.Theme>{

    /**
     * Every text getter checks theme.text before theme.text.chat and relies on &&
     * short-circuiting: when text is null, the second operand is never evaluated, so no
     * NullPointerException is thrown. Three different cases all give null: text missing, chat
     * missing, or the string itself absent. A caller cannot tell these apart from the result.
     */
    @Nullable
    public String getFormSendHint() {
        // The private fields of the nested classes can be read here because Java lets an enclosing
        // top-level class access private members of its nested classes. Theme has no getters of
        // its own, so adding a new text value needs both a field in ChatStrings and a getter here
        // with this same guard.
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.formSendHint
                : null;
    }

    /**
     * Example: if text holds a chat block but feedbackPickIgnore was never assigned, both checks
     * pass and the ternary takes its first branch. It still returns null, because that is the
     * default value of an unassigned String field.
     */
    @Nullable
    public String getFeedbackPickIgnore() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackPickIgnore
                : null;
    }

    /**
     * Reads identityAskPhone, which is declared with key chat_message_text_identity_ask_phone. It
     * is a different field from identityAskFieldPhone, which has its own getter further down.
     */
    @Nullable
    public String getIdentityAskPhone() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.identityAskPhone
                : null;
    }

    /**
     * The getters are not in the same order as the fields in ChatStrings. When adding or changing
     * one, search by field name rather than by position.
     */
    @Nullable
    public String getOngoingFrom() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.ongoingFrom
                : null;
    }

    @Nullable
    public String getModeHelpdesk() {
        // getModeHelpdesk and getModeChat read two separate fields, chat_header_mode_helpdesk and
        // chat_header_mode_chat. A null from one says nothing about the other.
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.modeHelpdesk
                : null;
    }

    @Nullable
    public String getHeaderChannels() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.headerChannels
                : null;
    }

    @Nullable
    public String getHealthLabelLink() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.healthLabelLink
                : null;
    }

    @Nullable
    public String getFeedbackAsk() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackAsk
                : null;
    }

    @Nullable
    public String getOngoingStatusAway() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.ongoingStatusAway
                : null;
    }

    @Nullable
    public String getFeedbackTooltip() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackTooltip
                : null;
    }

    /**
     * channelContinueEmail, channelContinuePhone and channelContinue are three independent fields.
     * Each may be present or null on its own, so the getters do not fall back from one to another.
     */
    @Nullable
    public String getChannelContinueEmail() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.channelContinueEmail
                : null;
    }

    @Nullable
    public String getIdentityPickEmail() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.identityPickEmail
                : null;
    }

    /**
     * Reads offlineMain only. The neighbouring offline fields in ChatStrings, such as
     * offlineInactive, offlineFail and offlineLabelResume, are not reachable through this getter.
     */
    @Nullable
    public String getOfflineMain() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.offlineMain
                : null;
    }

    @Nullable
    public String getFeedbackPickRate() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackPickRate
                : null;
    }

    @Nullable
    public String getMessageErrorRetry() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.messageErrorRetry
                : null;
    }

    @Nullable
    public String getIdentityAsk() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.identityAsk
                : null;
    }

    /**
     * offlineLabelFrozen is read as stored. No formatting or substitution is applied to it here.
     */
    @Nullable
    public String getOfflineLabelFrozen() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.offlineLabelFrozen
                : null;
    }

    @Nullable
    public String getFeedbackSubmitted() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackSubmitted
                : null;
    }

    @Nullable
    public String getChannelContinuePhone() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.channelContinuePhone
                : null;
    }

    /**
     * The four alertsWarnReply getters pair email and phone with force and default variants, each
     * backed by its own field. Picking the wrong getter returns a different, unrelated string
     * rather than null.
     */
    @Nullable
    public String getAlertsWarnReplyEmailForce() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.alertsWarnReplyEmailForce
                : null;
    }

    @Nullable
    public String getHelpdeskSearchUnpopulated() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.helpdeskSearchUnpopulated
                : null;
    }

    @Nullable
    public String getHealthMain() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.healthMain
                : null;
    }

    @Nullable
    public String getFeedbackMain() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackMain
                : null;
    }

    /**
     * Returns a boxed Integer instead of int so that null can mean "no usable color". A plain int
     * could not express this, because 0 is itself a valid color int (fully transparent black).
     */
    @ColorInt
    @Nullable
    public Integer getColor500() {
        // The chatbox palette is dereferenced without its own null test. This matches its @NonNull
        // declaration, so whenever a colors block is present it is expected to carry a chatbox.
        if (theme.colors != null && theme.colors.chatbox.color500 != null) {
            try {
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. For "#1972F5" the
                // missing alpha is filled in as opaque, which gives 0xFF1972F5.
                return Color.parseColor(theme.colors.chatbox.color500);
            } catch (IllegalArgumentException e) {
                // A malformed value such as "blue-ish" makes parseColor throw
                // IllegalArgumentException. The exception is passed to Crisp.log with the tag
                // "Crisp", and the getter returns null instead of letting the exception reach its
                // caller.
                Crisp.log("Crisp", e);
                return null;
            }
        }
        // Reached when colors is absent or the 500 entry is null. In that case no parse is
        // attempted and nothing is logged.
        return null;
    }

    @Nullable
    public String getChannelContinue() {
        // The getter name keeps only the channelContinue part of the key
        // chat_header_ongoing_channel_continue, as several getters here drop the key prefix.
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.channelContinue
                : null;
    }

    @Nullable
    public String getFormFieldDisabled() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.formFieldDisabled
                : null;
    }

    @Nullable
    public String getAlertsEmailInvalid() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.alertsEmailInvalid
                : null;
    }

    @ColorInt
    @Nullable
    public Integer getColor900() {
        // Each color getter parses on every call and keeps no parsed result. Repeated calls repeat
        // the string parse, and for a bad value they log again each time.
        if (theme.colors != null && theme.colors.chatbox.color900 != null) {
            try {
                return Color.parseColor(theme.colors.chatbox.color900);
            } catch (IllegalArgumentException e) {
                Crisp.log("Crisp", e);
                return null;
            }
        }
        return null;
    }

    @ColorInt
    @Nullable
    public Integer getColor700() {
        // Same pattern as getColor500, reading the 700 entry. Only the 100, 500, 700, 900 and
        // reverse entries have getters; the other shades can only be read by adding a getter like
        // this one.
        if (theme.colors != null && theme.colors.chatbox.color700 != null) {
            try {
                return Color.parseColor(theme.colors.chatbox.color700);
            } catch (IllegalArgumentException e) {
                Crisp.log("Crisp", e);
                return null;
            }
        }
        return null;
    }

    @ColorInt
    @Nullable
    public Integer getColor100() {
        // Example: a 100 entry of "#AAFFFFFF" parses with its alpha kept, giving 0xAAFFFFFF, a
        // partly transparent white.
        if (theme.colors != null && theme.colors.chatbox.color100 != null) {
            try {
                return Color.parseColor(theme.colors.chatbox.color100);
            } catch (IllegalArgumentException e) {
                Crisp.log("Crisp", e);
                return null;
            }
        }
        return null;
    }

    @ColorInt
    @Nullable
    public Integer getColorReverse() {
        // colorReverse goes through the same null check, parse and fallback as the numbered
        // shades. A bad value logs and yields null, just as they do.
        if (theme.colors != null && theme.colors.chatbox.colorReverse != null) {
            try {
                return Color.parseColor(theme.colors.chatbox.colorReverse);
            } catch (IllegalArgumentException e) {
                Crisp.log("Crisp", e);
                return null;
            }
        }
        return null;
    }

    @Nullable
    public String getSmileyTooltip() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.smileyTooltip
                : null;
    }

    /**
     * attachAlertSize and attachAlertQuota are separate fields with separate getters. The attach
     * texts are read one field at a time; nothing here combines them.
     */
    @Nullable
    public String getAttachAlertSize() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.attachAlertSize
                : null;
    }

    @Nullable
    public String getHelpdeskResults() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.helpdeskResults
                : null;
    }

    @Nullable
    public String getHelpdeskCurated() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.helpdeskCurated
                : null;
    }

    @Nullable
    public String getGameAsk() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.gameAsk
                : null;
    }

    @Nullable
    public String getAlertsWarnReplyPhoneDefault() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.alertsWarnReplyPhoneDefault
                : null;
    }

    @Nullable
    public String getGamePickYes() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.gamePickYes
                : null;
    }

    @Nullable
    public String getAttachWaitPreparing() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.attachWaitPreparing
                : null;
    }

    @Nullable
    public String getPickersGifSearch() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.pickersGifSearch
                : null;
    }

    @Nullable
    public String getHelpdeskViewerOpenTooltip() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.helpdeskViewerOpenTooltip
                : null;
    }

    /**
     * Returns messageInfoRead exactly as stored. Any placeholders inside it are left for the
     * caller to fill.
     */
    @Nullable
    public String getMessageInfoRead() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.messageInfoRead
                : null;
    }

    @Nullable
    public String getAlertsWaitReplyOnline() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.alertsWaitReplyOnline
                : null;
    }

    /**
     * The ongoingStatus getters (away, online, metrics, last) each read their own field. None of
     * them falls back to another when its own value is null.
     */
    @Nullable
    public String getOngoingStatusMetrics() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.ongoingStatusMetrics
                : null;
    }

    @Nullable
    public String getGameControlsStop() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.gameControlsStop
                : null;
    }

    @Nullable
    public String getOngoingStatusOnline() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.ongoingStatusOnline
                : null;
    }

    @Nullable
    public String getGamePickNo() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.gamePickNo
                : null;
    }

    @Nullable
    public String getFormFieldMessage() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.formFieldMessage
                : null;
    }

    @Nullable
    public String getAttachTooltip() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.attachTooltip
                : null;
    }

    @Nullable
    public String getAlertsWarnReplyPhoneForce() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.alertsWarnReplyPhoneForce
                : null;
    }

    @Nullable
    public String getPickersSelectorGifs() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.pickersSelectorGifs
                : null;
    }

    @Nullable
    public String getAlertsNewMessages() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.alertsNewMessages
                : null;
    }

    @Nullable
    public String getAlertsWarnReplyEmailDefault() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.alertsWarnReplyEmailDefault
                : null;
    }

    @Nullable
    public String getOngoingStatusLast() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.ongoingStatusLast
                : null;
    }

    /**
     * identityAskEmail and identityAskFieldEmail read different fields, with keys ending
     * _ask_email and _ask_field_email. Swapping the two getters returns a different string.
     */
    @Nullable
    public String getIdentityAskEmail() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.identityAskEmail
                : null;
    }

    @Nullable
    public String getIdentityAskFieldPhone() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.identityAskFieldPhone
                : null;
    }

    @Nullable
    public String getPickersSelectorSmileys() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.pickersSelectorSmileys
                : null;
    }

    @Nullable
    public String getHelpdeskSearchFormField() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.helpdeskSearchFormField
                : null;
    }

    @Nullable
    public String getAlertsWaitReplyAway() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.alertsWaitReplyAway
                : null;
    }

    @Nullable
    public String getGameMain() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.gameMain
                : null;
    }

    /**
     * The key chat_feedback_rate_placeholder lacks the message_text segment that the keys behind
     * getFeedbackAsk and getFeedbackMain carry. A search by key prefix will not find all feedback
     * fields together.
     */
    @Nullable
    public String getFeedbackRatePlaceholder() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackRatePlaceholder
                : null;
    }

    @Nullable
    public String getFeedbackRateSubmit() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackRateSubmit
                : null;
    }

    @Nullable
    public String getAttachAlertError() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.attachAlertError
                : null;
    }

    @Nullable
    public String getIdentityMain() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.identityMain
                : null;
    }

    @Nullable
    public String getHealthLabelUpdates() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.healthLabelUpdates
                : null;
    }

    @Nullable
    public String getAvatarWebsiteTooltip() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.avatarWebsiteTooltip
                : null;
    }

    @Nullable
    public String getIdentityPickPhone() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.identityPickPhone
                : null;
    }

    @Nullable
    public String getPickersGifNoResults() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.pickersGifNoResults
                : null;
    }

    /**
     * Reads modeChat with the same two-level guard. A chat block that exists but has no modeChat
     * still gives null.
     */
    @Nullable
    public String getModeChat() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.modeChat
                : null;
    }

    @Nullable
    public String getFeedbackRateTitle() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.feedbackRateTitle
                : null;
    }

    @Nullable
    public String getHelpdeskSearchEmpty() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.helpdeskSearchEmpty
                : null;
    }

    @Nullable
    public String getAttachWaitUploading() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.attachWaitUploading
                : null;
    }

    @Nullable
    public String getAttachAlertQuota() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.attachAlertQuota
                : null;
    }

    /**
     * Reads identityAskFieldEmail, the field keyed chat_message_text_identity_ask_field_email. It
     * is distinct from the value returned by getIdentityAskEmail.
     */
    @Nullable
    public String getIdentityAskFieldEmail() {
        return theme.text != null && theme.text.chat != null
                ? theme.text.chat.identityAskFieldEmail
                : null;
    }

    /**
     * This path goes through theme_welcome instead of chat. theme_welcome is a DefaultChat, whose
     * single field is defaultChat. The result is null if either text or theme_welcome is absent.
     */
    @Nullable
    public String getThemeWelcomeDefaultChat() {
        return theme.text != null
                && theme.text.theme_welcome != null
                ? theme.text.theme_welcome.defaultChat
                : null;
    }

    /**
     * theme_text and theme_welcome share the DefaultChat type, so this getter and the one above
     * differ only in which Texts field they start from. The guard has the same two steps.
     */
    @Nullable
    public String getThemeTextDefaultChat() {
        return theme.text != null
                && theme.text.theme_text != null
                ? theme.text.theme_text.defaultChat
                : null;
    }

    /**
     * Holds three optional top-level sections, any of which may be null. The accessor checks
     * colors and text for null before reading deeper.
     */
    public static final class Theme extends ThemeBase.ThemeData {
        @Nullable
        @c("color")
        private Colors colors;
        @Nullable
        @c("position")
        private Position position;
        @Nullable
        @c("text")
        private Texts text;

        /**
         * Wraps a single palette under chatbox. The private constructor stops code outside
         * ThemeAccessor from calling new Colors(), though ThemeAccessor itself still has access to
         * it.
         */
        public static final class Colors {
            @NonNull
            @c("chatbox")
            private Palette chatbox;

            private Colors() {}

            /**
             * Keeps color values as unparsed strings, one per numbered shade plus a reverse entry.
             * They are turned into color ints only when a getter asks for them, so a bad value
             * surfaces at read time as a logged error and a null.
             */
            public static final class Palette {
                @Nullable
                @c("100")
                private String color100;
                @Nullable
                @c("200")
                private String color200;
                @Nullable
                @c("300")
                private String color300;
                @Nullable
                @c("400")
                private String color400;
                @Nullable
                @c("500")
                private String color500;
                @Nullable
                @c("600")
                private String color600;
                @Nullable
                @c("700")
                private String color700;
                @Nullable
                @c("800")
                private String color800;
                @Nullable
                @c("900")
                private String color900;
                @Nullable
                @c("reverse")
                private String colorReverse;

                /**
                 * The empty private constructor leaves every shade null until a value is assigned.
                 */
                private Palette() {}
            }
        }

        public static final class Position {
            @NonNull
            @c("chatbox")
            private ButtonSizes chatbox;

            private Position(){}

            /**
             * The values are primitive int, not Integer, so an unassigned value reads as 0 rather
             * than null. A caller cannot tell an explicit 0 from a missing one.
             */
            public static final class ButtonSizes {
                @c("default_button_horizontal")
                private int defaultHorizontal;
                @c("default_button_vertical")
                private int defaultVertical;
                @c("mobile_button_horizontal")
                private int mobileHorizontal;
                @c("mobile_button_vertical")
                private int mobileVertical;

                private ButtonSizes() {}
            }
        }

        /**
         * Holds four optional text groups. chat feeds every text getter except the last two;
         * theme_text and theme_welcome feed one getter each.
         */
        public static final class Texts {
            @Nullable
            @c("minimized")
            private Tooltips minimized;
            @Nullable
            @c("chat")
            private ChatStrings chat;
            @Nullable
            @c("theme_text")
            private DefaultChat theme_text;
            @Nullable
            @c("theme_welcome")
            private DefaultChat theme_welcome;

            private Texts() {}

            /**
             * Six nullable strings, each declared with a key beginning tooltip_.
             */
            public static final class Tooltips {
                @Nullable
                @c("tooltip_entice_status_online")
                private String statusOnline;
                @Nullable
                @c("tooltip_entice_status_away")
                private String statusAway;
                @Nullable
                @c("tooltip_entice_action_chat")
                private String actionChat;
                @Nullable
                @c("tooltip_entice_action_helpdesk")
                private String actionHelpdesk;
                @Nullable
                @c("tooltip_button_open_hint")
                private String openHint;
                @Nullable
                @c("tooltip_button_close_hint")
                private String closeHint;

                private Tooltips() {}
            }

            public static final class ChatStrings {
                @Nullable
                @c("chat_form_send_hint")
                private String formSendHint;
                @Nullable
                @c("chat_message_text_feedback_pick_ignore")
                private String feedbackPickIgnore;
                @Nullable
                @c("chat_message_text_identity_ask_phone")
                private String identityAskPhone;
                @Nullable
                @c("chat_header_ongoing_from")
                private String ongoingFrom;
                @Nullable
                @c("chat_header_mode_helpdesk")
                private String modeHelpdesk;
                @Nullable
                @c("chat_header_channels")
                private String headerChannels;
                @Nullable
                @c("chat_health_label_link")
                private String healthLabelLink;
                @Nullable
                @c("chat_message_text_feedback_ask")
                private String feedbackAsk;
                @Nullable
                @c("chat_header_ongoing_status_away")
                private String ongoingStatusAway;
                @Nullable
                @c("chat_form_feedback_tooltip")
                private String feedbackTooltip;
                @Nullable
                @c("chat_header_ongoing_channel_continue_email")
                private String channelContinueEmail;
                @Nullable
                @c("chat_message_text_identity_pick_email")
                private String identityPickEmail;
                @Nullable
                @c("chat_offline_main")
                private String offlineMain;
                @Nullable
                @c("chat_offline_inactive")
                private String offlineInactive;
                @Nullable
                @c("chat_offline_fail")
                private String offlineFail;
                @Nullable
                @c("chat_message_text_feedback_pick_rate")
                private String feedbackPickRate;
                @Nullable
                @c("chat_message_error_retry")
                private String messageErrorRetry;
                @Nullable
                @c("chat_message_text_identity_ask")
                private String identityAsk;
                @Nullable
                @c("chat_offline_label_frozen")
                private String offlineLabelFrozen;
                @Nullable
                @c("chat_offline_label_resume")
                private String offlineLabelResume;
                @Nullable
                @c("chat_message_text_feedback_submitted")
                private String feedbackSubmitted;
                @Nullable
                @c("chat_header_ongoing_channel_continue_phone")
                private String channelContinuePhone;
                @Nullable
                @c("chat_alerts_warn_reply_email_force")
                private String alertsWarnReplyEmailForce;
                @Nullable
                @c("chat_helpdesk_search_unpopulated")
                private String helpdeskSearchUnpopulated;
                @Nullable
                @c("chat_health_main")
                private String healthMain;
                @Nullable
                @c("chat_message_text_feedback_main")
                private String feedbackMain;
                @Nullable
                @c("chat_header_ongoing_channel_continue")
                private String channelContinue;
                @Nullable
                @c("chat_form_field_disabled")
                private String formFieldDisabled;
                @Nullable
                @c("chat_alerts_email_invalid")
                private String alertsEmailInvalid;
                @Nullable
                @c("chat_form_smiley_tooltip")
                private String smileyTooltip;
                @Nullable
                @c("chat_form_attach_alert_size")
                private String attachAlertSize;
                @Nullable
                @c("chat_form_attach_alert_quota")
                private String attachAlertQuota;
                @Nullable
                @c("chat_header_helpdesk_results")
                private String helpdeskResults;
                @Nullable
                @c("chat_header_helpdesk_curated")
                private String helpdeskCurated;
                @Nullable
                @c("chat_message_text_game_ask")
                private String gameAsk;
                @Nullable
                @c("chat_alerts_warn_reply_phone_default")
                private String alertsWarnReplyPhoneDefault;
                @Nullable
                @c("chat_message_text_game_pick_yes")
                private String gamePickYes;
                @Nullable
                @c("chat_form_attach_wait_preparing")
                private String attachWaitPreparing;
                @Nullable
                @c("chat_pickers_gif_search")
                private String pickersGifSearch;
                @Nullable
                @c("chat_helpdesk_viewer_open_tooltip")
                private String helpdeskViewerOpenTooltip;
                @Nullable
                @c("chat_message_info_read")
                private String messageInfoRead;
                @Nullable
                @c("chat_alerts_wait_reply_online")
                private String alertsWaitReplyOnline;
                @Nullable
                @c("chat_header_ongoing_status_metrics")
                private String ongoingStatusMetrics;
                @Nullable
                @c("chat_game_controls_stop")
                private String gameControlsStop;
                @Nullable
                @c("chat_header_ongoing_status_online")
                private String ongoingStatusOnline;
                @Nullable
                @c("chat_message_text_game_pick_no")
                private String gamePickNo;
                @Nullable
                @c("chat_form_field_message")
                private String formFieldMessage;
                @Nullable
                @c("chat_form_attach_tooltip")
                private String attachTooltip;
                @Nullable
                @c("chat_alerts_warn_reply_phone_force")
                private String alertsWarnReplyPhoneForce;
                @Nullable
                @c("chat_pickers_selector_gifs")
                private String pickersSelectorGifs;
                @Nullable
                @c("chat_alerts_new_messages")
                private String alertsNewMessages;
                @Nullable
                @c("chat_alerts_warn_reply_email_default")
                private String alertsWarnReplyEmailDefault;
                @Nullable
                @c("chat_header_ongoing_status_last")
                private String ongoingStatusLast;
                @Nullable
                @c("chat_message_text_identity_ask_email")
                private String identityAskEmail;
                @Nullable
                @c("chat_message_text_identity_ask_field_email")
                private String identityAskFieldEmail;
                @Nullable
                @c("chat_message_text_identity_ask_field_phone")
                private String identityAskFieldPhone;
                @Nullable
                @c("chat_pickers_selector_smileys")
                private String pickersSelectorSmileys;
                @Nullable
                @c("chat_helpdesk_search_form_field")
                private String helpdeskSearchFormField;
                @Nullable
                @c("chat_alerts_wait_reply_away")
                private String alertsWaitReplyAway;
                @Nullable
                @c("chat_message_text_game_main")
                private String gameMain;
                @Nullable
                @c("chat_feedback_rate_placeholder")
                private String feedbackRatePlaceholder;
                @Nullable
                @c("chat_feedback_rate_submit")
                private String feedbackRateSubmit;
                @Nullable
                @c("chat_form_attach_confirm_upload")
                private String attachConfirmUpload;
                @Nullable
                @c("chat_form_attach_alert_error")
                private String attachAlertError;
                @Nullable
                @c("chat_message_text_identity_main")
                private String identityMain;
                @Nullable
                @c("chat_health_label_updates")
                private String healthLabelUpdates;
                @Nullable
                @c("chat_header_initial_avatar_website_tooltip")
                private String avatarWebsiteTooltip;
                @Nullable
                @c("chat_message_text_identity_pick_phone")
                private String identityPickPhone;
                @Nullable
                @c("chat_pickers_gif_no_results")
                private String pickersGifNoResults;
                @Nullable
                @c("chat_header_mode_chat")
                private String modeChat;
                @Nullable
                @c("chat_feedback_rate_title")
                private String feedbackRateTitle;
                @Nullable
                @c("chat_helpdesk_search_empty")
                private String helpdeskSearchEmpty;
                @Nullable
                @c("chat_form_attach_wait_uploading")
                private String attachWaitUploading;
                @Nullable
                @c("chat_form_attach_abort_warn")
                private String attachAbortWarn;
                @Nullable
                @c("chat_message_audio_play_error")
                private String audioPlayError;
                @Nullable
                @c("chat_message_file_name")
                private String messageFileName;
                /**
                 * These three keys begin with minimized_ rather than chat_, yet they are fields of
                 * ChatStrings and not of Tooltips.
                 */
                @Nullable
                @c("minimized_connect_alert_failure")
                private String minimizedConnectAlertFailure;
                @Nullable
                @c("minimized_tooltip_message_compose")
                private String minimizedTooltipMessageCompose;
                @Nullable
                @c("minimized_tooltip_message_from")
                private String minimizedTooltipMessageFrom;
                @Nullable
                @c("chat_message_send_abort_warn")
                private String messageSendAbortWarn;
                @Nullable
                @c("chat_message_tag_edited")
                private String messageTagEdited;
                @Nullable
                @c("chat_message_tag_participant")
                private String messageTagParticipant;
                @Nullable
                @c("chat_message_tag_translated")
                private String messageTagTranslated;

                /**
                 * With an empty private constructor, every field starts as null until assigned.
                 */
                private ChatStrings() {}
            }
            public static final class DefaultChat {
                @NonNull
                @c("default_chat")
                private String defaultChat;

                /**
                 * The empty body leaves defaultChat at its default value until assigned.
                 */
                private DefaultChat() {

                }
            }
        }
    }
}

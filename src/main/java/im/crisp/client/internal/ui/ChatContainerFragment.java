/*
 * Hosts the chat screen: it inflates a layout with header, content, channels, media and feedback
 * slots, adds the header, a hidden helpdesk and the chat as child fragments on first creation, and
 * shows a main dialog through the parent fragment manager. While resumed it registers a
 * ContainerEventListener with the ChatController singleton, and that listener calls back into the
 * package-private methods here to swap chat and helpdesk, add or remove side panes, open the
 * gallery, ask for confirmation and set up notifications. Most changes are child-fragment
 * transactions that are skipped once state is saved, with visibility updates run on commit. The
 * themeKey field lets later theme checks detect a theme switch.
 */
package im.crisp.client.internal.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.crisp.client.R;
import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.notification.CrispNotificationClient;
import im.crisp.client.internal.channels.ChannelList.ChannelItem;
import im.crisp.client.internal.content.FileBody;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.dialog.ConfirmDialogFragment;
import im.crisp.client.internal.dialog.GalleryDialogFragment;
import im.crisp.client.internal.dialog.InfoDialogFragment;
import im.crisp.client.internal.dialog.MainDialogFragment;
import im.crisp.client.internal.helpdesk.HelpdeskArticleList;
import im.crisp.client.internal.helper.AppNameProvider;
import im.crisp.client.internal.helper.ThemeUtils;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.storage.CrispPreferences;
import im.crisp.client.internal.util.FragmentUtils;
import im.crisp.client.internal.util.PermissionManager;

import java.util.List;
import java.util.Map;

public final class ChatContainerFragment extends Fragment {

    /**
     * Tags under which fragments are registered and looked up later; TAG_DIALOG is shared by the
     * main dialog and the confirm dialog, so showing one replaces the other.
     */
    private static final String TAG_DIALOG = "im.crisp.client.dialog";
    private static final String TAG_HEADER = "im.crisp.client.header";
    private static final String TAG_HELPDESK = "im.crisp.client.helpdesk";
    private static final String TAG_CHAT = "im.crisp.client.chat";
    private static final String TAG_GALLERY = "im.crisp.client.gallery";

    /**
     * Slots filled on demand; their visibility is set here to follow whether a child fragment sits
     * in them.
     */
    private FrameLayout channelsPlaceholder;
    private FrameLayout mediaPlaceholder;
    private FrameLayout feedbackPlaceholder;

    /**
     * Theme id seen at the first check; 0 means nothing is recorded yet, so the first
     * checkThemeChange call only stores it.
     */
    private int themeKey = 0;

    /**
     * A single instance, so the same object that onResume adds is the one onPause removes.
     */
    private final ChatController.ChatEventListener eventListener = new ContainerEventListener(this);

    /**
     * With close true the posted runnable resets the helpdesk; with false it only brings it to the
     * front.
     */
    public void openHelpdesk(boolean close) {
        showHelpdeskPage(close, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so the manager knows this fragment for its whole
        // attached lifetime, which requestNotificationPermission relies on.
        PermissionManager.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.crisp_sdk_fragment_content, container, false);

        channelsPlaceholder = root.findViewById(R.id.crisp_sdk_fragment_channels_placeholder);
        mediaPlaceholder = root.findViewById(R.id.crisp_sdk_fragment_media_placeholder);
        feedbackPlaceholder = root.findViewById(R.id.crisp_sdk_fragment_feedback_placeholder);

        // The debug button starts hidden but stays wired to the info dialog.
        FloatingActionButton fab = root.findViewById(R.id.crisp_sdk_fab_debug);
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(this::showInfoDialog);

        // After a restore the fragment manager re-creates the child fragments itself; adding them
        // again would stack duplicates under the same tags and in the same slots.
        if (savedInstanceState == null) {
            addInitialFragments();
        }

        // Both run on every view creation, so each re-created view checks the theme again and gets
        // a fresh main dialog.
        checkThemeChange();
        showMainDialog();

        return root;
    }

    @Override
    public void onDetach() {
        PermissionManager.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Removing here means events raised while the fragment is not resumed never reach it.
        ChatController.getInstance().removeListener(eventListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChatController.getInstance().addListener(eventListener);
    }

    void dismissGallery() {
        // openGallery shows the gallery on the child manager, so it is looked up there rather than
        // in the parent.
        FragmentManager parentFragmentManager = FragmentUtils.isAttached(this) ? getChildFragmentManager() : null;
        if (parentFragmentManager != null && !parentFragmentManager.isStateSaved()) {
            Fragment fragment = parentFragmentManager.findFragmentByTag(TAG_GALLERY);
            if (fragment instanceof GalleryDialogFragment) {
                ((GalleryDialogFragment) fragment).dismiss();
            }
        }
    }

    void dismissDialog() {
        if (isAdded()) {
            FragmentManager parentFragmentManager = getParentFragmentManager();
            if (!parentFragmentManager.isStateSaved()) {
                // The main dialog lives in the parent manager under TAG_DIALOG; the instanceof
                // check leaves a confirm dialog with the same tag in place.
                DialogFragment fragment = (DialogFragment) parentFragmentManager.findFragmentByTag(TAG_DIALOG);
                if (fragment instanceof MainDialogFragment) {
                    fragment.dismiss();
                }
            }
        }
    }

    /**
     * An empty slot is hidden at once; otherwise the fragment is removed and the slot hidden after
     * the commit plus the theme-derived delay of hideChannelsAnimated.
     */
    void removeChannels() {
        FragmentManager parentFragmentManager = getChildFragmentManager();
        if (!parentFragmentManager.isStateSaved()) {

            Fragment fragment = parentFragmentManager.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
            if (fragment == null) {
                channelsPlaceholder.setVisibility(View.GONE);
                return;
            }

            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.runOnCommit(this::hideChannelsAnimated);
            transaction.commit();
        }
    }

    /**
     * Same pattern as removeChannels, but the feedback slot is hidden as soon as the commit runs,
     * with no delay.
     */
    void removeFeedback() {
        FragmentManager parentFragmentManager = getChildFragmentManager();
        if (!parentFragmentManager.isStateSaved()) {

            Fragment fragment = parentFragmentManager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
            if (fragment == null) {
                feedbackPlaceholder.setVisibility(View.GONE);
                return;
            }

            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.runOnCommit(this::hideFeedbackPlaceholder);
            transaction.commit();
        }
    }

    /**
     * Same pattern as removeChannels, using hideMediaAnimated for the delayed hide.
     */
    void removeMedia() {
        FragmentManager parentFragmentManager = getChildFragmentManager();
        if (!parentFragmentManager.isStateSaved()) {

            Fragment fragment = parentFragmentManager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
            if (fragment == null) {
                mediaPlaceholder.setVisibility(View.GONE);
                return;
            }

            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.runOnCommit(this::hideMediaAnimated);
            transaction.commit();
        }
    }

    /**
     * One transaction adds all three, so they appear together; helpdesk and chat share the content
     * slot, and later hide/show calls keep only one of them visible.
     */
    private void addInitialFragments() {
        FragmentManager parentFragmentManager = FragmentUtils.isAttached(this) ? getChildFragmentManager() : null;
        if (parentFragmentManager != null) {
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();

            Fragment header = new HeaderFragment();
            transaction.add(R.id.crisp_sdk_fragment_header_placeholder, header, TAG_HEADER);

            Fragment helpdesk = new HelpdeskFragment();
            // Initially hiding the helpdesk fragment to show the chat fragment
            transaction.add(R.id.crisp_sdk_fragment_content_placeholder, helpdesk, TAG_HELPDESK).hide(helpdesk);

            Fragment chat = new ChatFragment();
            transaction.add(R.id.crisp_sdk_fragment_content_placeholder, chat, TAG_CHAT);

            transaction.commit();
        }
    }

    /**
     * Whether a fragment occupies the slot is the state that toggleFeedback tests.
     */
    private boolean hasFeedbackFragment() {
        return getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder) != null;
    }

    private boolean hasMediaFragment() {
        return getChildFragmentManager().findFragmentById(R.id.crisp_sdk_fragment_media_placeholder) != null;
    }

    private void hideChannelsPlaceholder() {
        channelsPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Reads the short-3 motion duration from the theme, falling back to 150 ms, and hides the slot
     * only after that delay so the removal can play out; the TypedArray is recycled once read.
     */
    private void hideChannelsAnimated() {
        final Context context = channelsPlaceholder.getContext();
        final int attr = com.google.android.material.R.attr.motionDurationShort3;
        TypedArray attributes = context
                .getTheme()
                .obtainStyledAttributes(new int[]{attr});
        int duration = attributes.getInt(0, 150);
        attributes.recycle();

        channelsPlaceholder.postDelayed(this::hideChannelsPlaceholder, duration);
    }

    private void hideFeedbackPlaceholder() {
        feedbackPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Same as hideChannelsAnimated but with the short-4 duration and a 200 ms fallback, making the
     * slot visible after the delay.
     */
    private void showFeedbackAnimated() {
        final Context context = feedbackPlaceholder.getContext();
        final int attr = com.google.android.material.R.attr.motionDurationShort4;
        TypedArray attributes = context
                .getTheme()
                .obtainStyledAttributes(new int[]{attr});
        int duration = attributes.getInt(0, 200);
        attributes.recycle();

        feedbackPlaceholder.postDelayed(this::showFeedbackPlaceholder, duration);
    }


    private void hideMediaPlaceholder() {
        mediaPlaceholder.setVisibility(View.GONE);
    }

    /**
     * Uses the short-4 duration with a 200 ms fallback before hiding the media slot.
     */
    private void hideMediaAnimated() {
        final Context context = mediaPlaceholder.getContext();
        final int attr = com.google.android.material.R.attr.motionDurationShort4;
        TypedArray attributes = context
                .getTheme()
                .obtainStyledAttributes(new int[]{attr});
        int duration = attributes.getInt(0, 200);
        attributes.recycle();

        mediaPlaceholder.postDelayed(this::hideMediaPlaceholder, duration);
    }

    private void showChannelsPlaceholder() {
        channelsPlaceholder.setVisibility(View.VISIBLE);
    }

    private void showFeedbackPlaceholder() {
        feedbackPlaceholder.setVisibility(View.VISIBLE);
    }

    private void showMediaPlaceholder() {
        mediaPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * A FeedbackFragment is added only to an empty slot, and the slot appears after the commit
     * plus the showFeedbackAnimated delay; if a fragment is already there the slot is shown at
     * once.
     */
    private void addFeedback() {
        FragmentManager parentFragmentManager = getChildFragmentManager();
        if (!parentFragmentManager.isStateSaved()) {

            Fragment fragment = parentFragmentManager.findFragmentById(R.id.crisp_sdk_fragment_feedback_placeholder);
            if (fragment == null) {

                FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.add(R.id.crisp_sdk_fragment_feedback_placeholder, new FeedbackFragment());
                transaction.runOnCommit(this::showFeedbackAnimated);

                transaction.commit();

            } else {
                feedbackPlaceholder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any dialog under TAG_DIALOG is removed first so that the new main dialog is the only one
     * registered under that tag.
     */
    private void showMainDialog() {
        FragmentManager parentFragmentManager = getParentFragmentManager();
        removeDialogFragment(parentFragmentManager);

        MainDialogFragment mainDialogFragment = MainDialogFragment.newInstance();
        mainDialogFragment.show(parentFragmentManager, TAG_DIALOG);
    }

    /**
     * Unlike addFeedback, the media slot is made visible as soon as the commit runs, with no
     * delay.
     */
    private void addMedia() {
        FragmentManager parentFragmentManager = getChildFragmentManager();
        if (!parentFragmentManager.isStateSaved()) {

            Fragment fragment = parentFragmentManager.findFragmentById(R.id.crisp_sdk_fragment_media_placeholder);
            if (fragment == null) {

                FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.add(R.id.crisp_sdk_fragment_media_placeholder, new MediaFragment());
                transaction.runOnCommit(this::showMediaPlaceholder);

                transaction.commit();

            } else {
                mediaPlaceholder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For example, if a feedback fragment is present it is removed; if the slot is empty one is
     * added.
     */
    void toggleFeedback() {
        if (hasFeedbackFragment()) {
            removeFeedback();
        } else {
            addFeedback();
        }
    }

    void toggleMedia() {
        if (hasMediaFragment()) {
            removeMedia();
        } else {
            addMedia();
        }
    }

    /**
     * Only when the notification client is enabled: it configures the client with the website and
     * session ids from stored settings if there are any, registers a stored token with the
     * controller and stops there, and asks the client for a fresh token only when none is stored.
     */
    void setupNotifications() {
        if (CrispNotificationClient.isEnabled()) {
            final Context context = requireContext();
            CrispPreferences preferences = CrispPreferences.getInstance(context);

            SettingsEvent settingsEvent = preferences.getSettings();
            if (settingsEvent != null) {
                String websiteId = settingsEvent.getWebsiteId();
                String sessionId = settingsEvent.getSessionId();
                CrispNotificationClient.configure(context, websiteId, sessionId);
            }

            String fcmToken = preferences.getNotificationToken();
            if (fcmToken != null) {
                ChatController.getInstance().registerNotificationToken(context, fcmToken);
                return;
            }

            CrispNotificationClient.requestToken(token -> sendNotificationToken(context, token));
        }
    }

    // If the key attribute has not been set, getting the current theme key
    // If it has changed since, the activity is recreated to apply the new theme
    void checkThemeChange() {
        // requireContext throws when the fragment is detached, so the listener checks attachment
        // before calling this.
        final Context context = requireContext();
        if (themeKey == 0) {
            this.themeKey = ThemeUtils.getThemeId(context);

        } else {
            final Activity activity = getActivity();

            // If the activity is not the ChatActivity, we ignore it.
            if (activity instanceof ChatActivity) {
                // Hosts other than ChatActivity get neither a recreate nor a refresh; for a
                // ChatActivity a differing id recreates it, and an equal id only refreshes it.
                int newThemeKey = ThemeUtils.getThemeId(context);
                if (newThemeKey != this.themeKey) {
                    // Dismissing the main dialog
                    dismissDialog();

                    activity.recreate();

                } else {
                    ((ChatActivity) activity).refresh();
                }
            }
        }
    }

    /**
     * Passes a fixed game address with no title, which falls to the URL-only branch of
     * applyChatState: the chat loader and the plain header.
     */
    public void openGame() {
        showChatAndHeader(false, null, "https://game.crisp.chat/");
    }

    /**
     * With reset true the chat is reset and the header switches to the chat tab; with false the
     * header only mirrors the chat's loading state.
     */
    public void showChat(boolean reset) {
        showChatAndHeader(reset, null, null);
    }

    /**
     * Both title and URL are non-null, so applyChatState sets the chat URL and the header title.
     */
    public void openChat(@NonNull String title, @NonNull String chatUrl) {
        showChatAndHeader(false, title, chatUrl);
    }

    /**
     * Hides a visible helpdesk and shows the chat in one transaction, then updates the header on
     * commit, after both fragments are in their new state. If the chat or header fragment is
     * missing or of another type, only the visibility changes.
     */
    private void showChatAndHeader(boolean reset, @Nullable String title, @Nullable String chatUrl) {
        FragmentManager parentFragmentManager = FragmentUtils.isAttached(this) ? getChildFragmentManager() : null;
        if (parentFragmentManager != null && !parentFragmentManager.isStateSaved()) {

            FragmentTransaction transaction = parentFragmentManager.beginTransaction();

            Fragment helpdesk = parentFragmentManager.findFragmentByTag(TAG_HELPDESK);
            if (helpdesk != null && helpdesk.isVisible()) {
                transaction.hide(helpdesk);
            }

            Fragment fragment = parentFragmentManager.findFragmentByTag(TAG_CHAT);
            if (fragment instanceof ChatFragment) {
                if (!fragment.isVisible()) {
                    transaction.show(fragment);
                }

                Fragment header = parentFragmentManager.findFragmentByTag(TAG_HEADER);
                if (header instanceof HeaderFragment) {
                    transaction.runOnCommit(applyChatState(reset, (ChatFragment) fragment, (HeaderFragment) header, title, chatUrl));
                }
            }

            transaction.commit();
        }
    }

    /**
     * Chooses one case in priority order: reset; title and URL; URL alone; otherwise the header
     * follows the chat's state. For example, showChat(false) while the chat is still loading gives
     * the loading header. Being static, the lambda captures only its arguments.
     */
    @NonNull
    private static Runnable applyChatState(
            boolean reset, Fragment chatFragment, Fragment headerFragment, String title, String chatUrl) {

        return () -> {
            if (reset) {
                ((ChatFragment) chatFragment).resetChat();
                ((HeaderFragment) headerFragment).setTab(HeaderFragment.HeaderTab.CHAT);
                return;
            }

            if (title != null && chatUrl != null) {
                ((ChatFragment) chatFragment).setChatUrl(chatUrl);
                ((HeaderFragment) headerFragment).setHeaderTitle(title);
                return;
            }

            if (chatUrl != null) {
                ((ChatFragment) chatFragment).showLoader();
                ((HeaderFragment) headerFragment).showHeader();
                return;
            }

            if (((ChatFragment) chatFragment).isLoading()) {
                ((HeaderFragment) headerFragment).showLoadingHeader();

            } else if (((ChatFragment) chatFragment).isLoaded()) {
                ((HeaderFragment) headerFragment).showHeader();

            } else {
                ((HeaderFragment) headerFragment).setTab(HeaderFragment.HeaderTab.CHAT);
            }
        };
    }

    public void showHelpdeskArticle(@NonNull HelpdeskArticleList.Article article) {
        showHelpdeskPage(false, article);
    }

    /**
     * Mirror of showChatAndHeader: it hides a visible chat, shows the helpdesk, and after the
     * commit applies reset or the article and sets the header tab.
     */
    private void showHelpdeskPage(boolean reset, @Nullable HelpdeskArticleList.Article article) {
        FragmentManager parentFragmentManager = getChildFragmentManager();
        if (!parentFragmentManager.isStateSaved()) {

            FragmentTransaction transaction = parentFragmentManager.beginTransaction();

            Fragment chat = parentFragmentManager.findFragmentByTag(TAG_CHAT);
            if (chat != null && chat.isVisible()) {
                transaction.hide(chat);
            }

            Fragment fragment = parentFragmentManager.findFragmentByTag(TAG_HELPDESK);
            if (fragment instanceof HelpdeskFragment) {
                if (!fragment.isVisible()) {
                    transaction.show(fragment);
                }

                Fragment header = parentFragmentManager.findFragmentByTag(TAG_HEADER);
                transaction.runOnCommit(applyHelpdesk(reset, fragment, article, header));
            }

            transaction.commit();
        }
    }

    /**
     * reset wins over article; the header tab is set to helpdesk even when neither applies, and
     * the header is type-checked because it may be absent.
     */
    @NonNull
    private static Runnable applyHelpdesk(
            boolean reset, Fragment fragment, HelpdeskArticleList.Article article, Fragment header) {

        return () -> {
            if (reset) {
                ((HelpdeskFragment) fragment).resetHelpdesk();

            } else if (article != null) {
                ((HelpdeskFragment) fragment).showArticle(article);
            }

            if (header instanceof HeaderFragment) {
                ((HeaderFragment) header).setTab(HeaderFragment.HeaderTab.HELPDESK);
            }
        };
    }

    /**
     * The list only reaches a newly created ChannelsFragment; if one is already in the slot it
     * keeps its list and the slot is just made visible.
     */
    void showChannels(@NonNull List<ChannelItem> channels) {
        FragmentManager parentFragmentManager = getChildFragmentManager();
        if (!parentFragmentManager.isStateSaved()) {

            Fragment fragment = parentFragmentManager.findFragmentById(R.id.crisp_sdk_fragment_channels_placeholder);
            if (fragment == null) {

                FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                transaction.add(R.id.crisp_sdk_fragment_channels_placeholder, new ChannelsFragment(channels));
                transaction.runOnCommit(this::showChannelsPlaceholder);

                transaction.commit();

            } else {
                channelsPlaceholder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only one gallery exists at a time: if one is already registered under TAG_GALLERY, the new
     * file is not shown.
     */
    void openGallery(@NonNull FileBody fileBody) {
        FragmentManager parentFragmentManager = FragmentUtils.isAttached(this) ? getChildFragmentManager() : null;
        if (parentFragmentManager != null && !parentFragmentManager.isStateSaved()) {
            Fragment fragment = parentFragmentManager.findFragmentByTag(TAG_GALLERY);
            if (fragment == null) {

                GalleryDialogFragment dialogFragment = GalleryDialogFragment.newInstance(fileBody);
                dialogFragment.show(parentFragmentManager, TAG_GALLERY);
            }
        }
    }

    void requestNotificationPermission() {
        // The POST_NOTIFICATIONS runtime permission exists from API 33; below that nothing is
        // requested and onDataUpdate is never called.
        if (Build.VERSION.SDK_INT >= 33) {
            final Context context = requireContext();
            final String appName = AppNameProvider.getAppName(context);
            final String title = context.getString(R.string.crisp_sdk_permission_notification_title, appName);

            PermissionManager.getInstance().request(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    title,
                    context.getString(R.string.crisp_sdk_permission_notification_why),
                    ThemeUtils.ThemeColors.getThemeColor().getRegular(context),
                    context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_ok),
                    context.getString(R.string.crisp_sdk_chat_chat_message_text_notification_pick_nothanks),
                    PermissionManager.PermissionAction.LAUNCH_PERMISSION,
                    this::onDataUpdate
            );
        }
    }

    /**
     * The result map is not read; the controller reloads whatever the outcome, and notifications
     * are set up again while attached.
     */
    private void onDataUpdate(Map permissions) {
        ChatController.getInstance().reload();
        if (FragmentUtils.isAttached(this)) {
            setupNotifications();
        }
    }

    /**
     * The removal commit is queued on the same manager before the show that callers run next, so
     * it is executed first.
     */
    private void removeDialogFragment(@NonNull FragmentManager parentFragmentManager) {
        Fragment dialogFragment = parentFragmentManager.findFragmentByTag(TAG_DIALOG);
        if (dialogFragment != null) {
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.remove(dialogFragment);
            transaction.commit();
        }
    }

    /**
     * Replaces any dialog under TAG_DIALOG with a confirm dialog; confirming runs the given action
     * and cancelling finishes the host activity. Nothing is shown when detached or once state is
     * saved.
     */
    void confirmAndRun(Runnable action) {
        if (FragmentUtils.isAttached(this)) {
            FragmentManager parentFragmentManager = getParentFragmentManager();
            if (!parentFragmentManager.isStateSaved()) {
                // Removing old dialog should it exist
                removeDialogFragment(parentFragmentManager);

                ConfirmDialogFragment dialogFragment =
                        ConfirmDialogFragment.newInstance(new ConfirmDialogFragment.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                action.run();
                            }

                            @Override
                            public void onCancel() {
                                // Simply close the activity.
                                final Activity activity = getActivity();
                                if (activity != null) {
                                    activity.finish();
                                }
                            }
                        });
                dialogFragment.show(parentFragmentManager, TAG_DIALOG);
            }
        }
    }

    /**
     * A null token from the client is dropped.
     */
    private static void sendNotificationToken(Context context, String token) {
        if (token != null) {
            CrispNotificationClient.sendTokenToCrisp(context, token);
        }
    }

    /**
     * Shown with a null tag, so it cannot be found later by tag, and each tap adds another dialog.
     */
    private void showInfoDialog(View view) {
        if (FragmentUtils.isAttached(this)) {
            InfoDialogFragment.newInstance().show(getParentFragmentManager(), null);
        }
    }

}

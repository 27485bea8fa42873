/*
 * Receives ChatController events and hands each one it handles to UiThread.post, which then calls
 * a package-private method of the ChatContainerFragment it wraps. Most posted actions first check
 * that the container is still attached, because it may be detached between the event and the
 * posted run. Session, connection, operator, message and helpdesk data events have empty bodies
 * here. onChatClosed acts directly, resetting the session and finishing a ChatActivity host.
 */
package im.crisp.client.internal.ui;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import im.crisp.client.external.ChatActivity;
import im.crisp.client.external.Crisp;
import im.crisp.client.internal.channels.ChannelList.ChannelItem;
import im.crisp.client.internal.content.AnimationBody;
import im.crisp.client.internal.content.FileBody;
import im.crisp.client.internal.controller.ChatController;
import im.crisp.client.internal.data.ChatMessage;
import im.crisp.client.internal.data.operator.Operator;
import im.crisp.client.internal.error.ApiException;
import im.crisp.client.internal.helpdesk.HelpdeskArticleList;
import im.crisp.client.internal.helpdesk.HelpdeskCategoryList;
import im.crisp.client.internal.helpdesk.HelpdeskError;
import im.crisp.client.internal.helpdesk.HelpdeskSearchResult;
import im.crisp.client.internal.network.events.inbound.SessionJoinedEvent;
import im.crisp.client.internal.network.events.inbound.SettingsEvent;
import im.crisp.client.internal.status.StatusEvent;
import im.crisp.client.internal.util.FragmentUtils;
import im.crisp.client.internal.util.UiThread;

import java.util.List;

class ContainerEventListener implements ChatController.ChatEventListener {

    /**
     * The container owns this listener and registers it with the controller only while it is
     * resumed.
     */
    final ChatContainerFragment container;

    public ContainerEventListener(ChatContainerFragment container) {

        this.container = container;
    }

    @Override
    public void onChannelsClosed() {
        UiThread.post(this::removeChannelsScreen);
    }

    @Override
    public void onMediaClosed() {
        UiThread.post(this::removeMediaFragment);
    }

    @Override
    public void onGalleryClosed() {
        // No attachment check here; the container's dismissGallery checks attachment itself.
        UiThread.post(() -> dismissGallery(container));
    }

    @Override
    public void onHelpdeskOpened() {
        UiThread.post(this::openHelpdeskScreen);
    }

    /**
     * The flag is not read; every request opens the game page.
     */
    @Override
    public void onGameRequested(boolean z) {
        UiThread.post(this::openGameLink);
    }

    @Override
    public void onSettingsUpdated(@NonNull SettingsEvent event) {
        // Every settings update toggles the feedback pane, so two updates in a row add it and then
        // remove it.
        UiThread.post(this::toggleFeedbackScreen);
    }

    @Override
    public void onNotificationPermissionRequested() {
        UiThread.post(this::requestPermissionScreen);
    }

    @Override
    public void onChannelsReceived(@NonNull List<ChannelItem> channels) {
        UiThread.post(() -> showChannels(channels));
    }

    @Override
    public void onFileOpened(@NonNull FileBody fileBody) {
        // openGallery skips the attachment check at this level; the container's openGallery checks
        // attachment before showing anything.
        UiThread.post(() -> openGallery(fileBody));
    }

    @Override
    public void onStatusChanged(@NonNull StatusEvent event) {
        UiThread.post(this::syncThemeState);
    }

    @Override
    public void onMediaRequested(AnimationBody animation) {
        // The animation argument is not read; each request toggles the media pane.
        UiThread.post(this::toggleMediaScreen);
    }

    @Override
    public void onChatUrlReceived(@NonNull String websiteId, @NonNull String cacheKey) {
        // websiteId becomes the header title and cacheKey the chat URL passed to the container's
        // openChat.
        UiThread.post(() -> openChat(websiteId, cacheKey));
    }

    @Override
    public void onHelpdeskArticleOpened(@NonNull HelpdeskArticleList.Article article) {
        UiThread.post(() -> openHelpdeskPage(article));
    }

    @Override
    public void onConnectionChanged(boolean agentTypingStatus) {
        // Any connection change, whatever the flag, removes the media pane.
        UiThread.post(this::removeMediaAction);
    }

    @Override
    public void onJoinedSession(@NonNull SessionJoinedEvent event) {
        UiThread.post(() -> onSessionJoined(event));
    }

    @Override
    public void onChatOpened() {
        UiThread.post(this::showChatScreen);
    }

    @Override
    public void onChatRestarted() {
        UiThread.post(this::showChatFromEvent);
    }

    @Override
    public void onError(@NonNull Throwable error) {
        // Other error types are dropped; for an ApiException its retry action becomes the confirm
        // dialog's confirm action.
        if (error instanceof ApiException) {
            UiThread.post(() -> showError((ApiException) error));
        }
    }

    @Override
    public void onChatClosed() {
        // Runs on the calling thread without UiThread.post, and only when the host is a
        // ChatActivity.
        final Activity activity = container.getActivity();
        if (activity instanceof ChatActivity) {
            Crisp.resetSession(activity);
            activity.finish();
        }
    }

    // Unused events

    @Override
    public void onSessionLoaded() {
    }

    @Override
    public void onSessionCreated() {
    }

    @Override
    public void onMessagesLoaded() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onReconnected() {
    }

    @Override
    public void onHelpdeskCategories(@NonNull HelpdeskCategoryList categories) {
    }

    @Override
    public void onHelpdeskArticles(@NonNull HelpdeskArticleList articles) {
    }

    @Override
    public void onHelpdeskSearch(@NonNull HelpdeskSearchResult result) {
    }

    @Override
    public void onHelpdeskError(@NonNull HelpdeskError failure) {
    }

    @Override
    public void onOperatorChanged(@NonNull Operator operator) {
    }

    @Override
    public void onMessagesRead(@NonNull List<Long> messageId) {
    }

    @Override
    public void onMessageReceived(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageSent(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageUpdated(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageRemoved(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageAcknowledged(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageFailed(@NonNull ChatMessage chatMessage) {
    }

    @Override
    public void onMessageRead(@NonNull ChatMessage chatMessage) {
    }

    private static void dismissGallery(ChatContainerFragment frag) {
        frag.dismissGallery();
    }

    // Implementation
    private void syncThemeState() {
        if (FragmentUtils.isAttached(container)) {
            container.checkThemeChange();
        }
    }

    private void removeMediaFragment() {
        if (FragmentUtils.isAttached(container)) {
            container.removeMedia();
        }
    }

    private void openGameLink() {
        if (FragmentUtils.isAttached(container)) {
            container.openGame();
        }
    }

    private void openHelpdeskScreen() {
        if (FragmentUtils.isAttached(container)) {
            container.openHelpdesk(true);
        }
    }

    private void toggleFeedbackScreen() {
        if (FragmentUtils.isAttached(container)) {
            container.toggleFeedback();
        }
    }

    private void toggleMediaScreen() {
        if (FragmentUtils.isAttached(container)) {
            container.toggleMedia();
        }
    }

    private void requestPermissionScreen() {
        if (FragmentUtils.isAttached(container)) {
            container.requestNotificationPermission();
        }
    }

    private void removeChannelsScreen() {
        if (FragmentUtils.isAttached(container)) {
            container.removeChannels();
        }
    }

    private void showChannels(List<ChannelItem> channels) {
        if (FragmentUtils.isAttached(container)) {
            container.showChannels(channels);
        }
    }

    private void openGallery(FileBody fileBody) {
        container.openGallery(fileBody);
    }

    private void openChat(String s, String t) {
        if (FragmentUtils.isAttached(container)) {
            container.openChat(s, t);
        }
    }

    private void openHelpdeskPage(HelpdeskArticleList.Article at) {
        if (FragmentUtils.isAttached(container)) {
            container.showHelpdeskArticle(at);
        }
    }

    private void showError(Throwable throwable) {
        // No attachment check here; confirmAndRun checks attachment and saved state itself.
        container.confirmAndRun(((ApiException) throwable).getRetryAction());
    }

    private void removeMediaAction() {
        if (FragmentUtils.isAttached(container)) {
            container.removeMedia();
        }
    }

    /**
     * When the view exists, the main dialog is dismissed and the root view made visible; feedback
     * is removed when the joined settings disable it, and notification setup then reads the stored
     * settings again.
     */
    private void onSessionJoined(SessionJoinedEvent event) {
        if (FragmentUtils.isAttached(container)) {
            View view = container.getView();
            if (view != null) {
                container.dismissDialog();
                view.setVisibility(View.VISIBLE);
            }

            if (event.getSettings().isFeedbackDisabled()) {
                container.removeFeedback();
            }
            container.setupNotifications();
        }
    }

    /**
     * Passes reset true, so the chat is reset and the header returns to the chat tab.
     */
    private void showChatScreen() {
        if (FragmentUtils.isAttached(container)) {
            container.showChat(true);
        }
    }

    /**
     * Same call as showChatScreen: a restart also resets the chat and selects the chat tab.
     */
    private void showChatFromEvent() {
        if (FragmentUtils.isAttached(container)) {
            container.showChat(true);
        }
    }

}

/*
 * Runnable that carries one untyped target and, by kind, casts it and performs a single action:
 * forwarding it to a library static method, hiding a view's parent when it is too short, starting
 * ad initialization, showing the keyboard, animating a dialog, updating input icons, showing
 * connection reports or opening the server list. The caller must pair each kind with its matching
 * target type, because a wrong pairing only fails, with ClassCastException, when run.
 */
package app.dispatch2;

import android.view.View;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.chartboost.sdk.impl.u1;
import com.chartboost.sdk.impl.u7;
import com.chartboost.sdk.impl.w5_2;
import com.google.android.gms.ads.MobileAds;
import com.mirarex.vpn.account.AccEmailVerifyActivity;
import com.mirarex.vpn.ads.view.MinHeightImageView;
import com.mirarex.vpn.ads.view.MinHeightTextView;
import com.mirarex.vpn.allconnect.base.BaseStateActivity;
import com.mirarex.vpn.base.utils.KeyboardUtils;
import com.inmobi.media.o1_2;
import com.inmobi.media.q1_2;
import com.inmobi.media.v4_2;
import com.inmobi.media.w3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.norvitix.vpn.free.proxy.app.App;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import com.norvitix.vpn.free.proxy.main.servers.ServerListTabActivity;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.DivVisibilityActionTracker;
import com.yandex.div.core.view2.animations.DivTransitionHandler;

import io.appmetrica.analytics.modulesapi.internal.client.ClientContext;
import io.appmetrica.analytics.reporterextension.internal.ReporterExtensionClientModuleEntryPoint;

import maticoo.okhttp3.internal.connection.RealConnectionPool;
import maticoo.okhttp3.internal.ws.RealWebSocket;

import app.ads.AdsInitListener;
import app.callback2.Dispatcher;
import databinding.ActivityEmailVerifyBinding;
import app.dialog.MaskDialog;
import app.input.ClearIconDelegate;
import app.input.DropdownIconDelegate;
import app.main2.ConnAdListener;
import app.main2.OptimizeDialogAdListener;
import prefs.Prefs;
import app.report.ReportUtils;
import vpn.connect.VpnConnectManager;

public final class GlobalActionRunnable implements Runnable {

    public final int kind;

    /**
     * Cast separately in each case; nothing checks its type before the cast.
     */
    public final Object target;

    public GlobalActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target is read once into a local so every case casts the same reference.
        final Object obj = this.target;
        switch (kind) {
            // Kinds 0 to 7 only cast the target and forward it to one static method; kind 3 casts
            // to w3_2 but calls v4_2.a.
            case 0:
                com.inmobi.media.l0_2.a((com.inmobi.media.m0_2) obj);
                return;
            case 1:
                o1_2.a((o1_2) obj);
                return;
            case 2:
                q1_2.a((q1_2) obj);
                return;
            case 3:
                v4_2.a((w3_2) obj);
                return;
            case 4:
                RealConnectionPool.a((RealConnectionPool) obj);
                return;
            case 5:
                RealWebSocket.a((RealWebSocket) obj);
                return;
            case 6:
                InMobiUnifiedIdService.a((InMobiUserDataModel) obj);
                return;
            case 7:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) obj);
                return;
            // Collapses the parent layout when it is shorter than the view's minHeight: a parent
            // 40 px tall with minHeight 48 becomes GONE, while a height of 48 or more leaves it
            // untouched. A parent that is null or not a ViewGroup is skipped.
            case 9:
                int imageDefault = MinHeightImageView.defaultValue;
                MinHeightImageView imageView = (MinHeightImageView) obj;
                ViewParent imageParent = imageView.getParent();
                ViewGroup imageGroup = imageParent instanceof ViewGroup ? (ViewGroup) imageParent : null;
                if (imageGroup != null && imageGroup.getHeight() < imageView.minHeight) {
                    imageGroup.setVisibility(View.GONE);
                    return;
                }
                return;
            // Same height check as kind 9, applied to a MinHeightTextView's parent.
            case 10:
                int textDefault = MinHeightTextView.defaultValue;
                MinHeightTextView textView = (MinHeightTextView) obj;
                ViewParent textParent = textView.getParent();
                ViewGroup textGroup = textParent instanceof ViewGroup ? (ViewGroup) textParent : null;
                if (textGroup != null && textGroup.getHeight() < textView.minHeight) {
                    textGroup.setVisibility(View.GONE);
                    return;
                }
                return;
            // Starts Mobile Ads initialization with the activity as context and an
            // AdsInitListener, then applies the saved video mute preference, treating a missing
            // key as unmuted.
            case 11:
                int appCode = App.defaultState;
                MobileAds.initialize((BaseStateActivity) obj, new AdsInitListener());
                MobileAds.setAppMuted(Prefs.getBoolean("key_video_ads_mute", false));
                return;
            case 12:
                // Shows the soft keyboard for the code input field reached through the email
                // verification screen's binding.
                int verifyDefault = AccEmailVerifyActivity.DEFAULT_VALUE;
                KeyboardUtils.showSoftInput(((ActivityEmailVerifyBinding) ((AccEmailVerifyActivity) obj).getBinding()).codeInput);
                return;
            case 13:
                // Animates the dialog's first image, passing false as the flag.
                MaskDialog maskDialog = (MaskDialog) obj;
                maskDialog.animateImage(maskDialog.firstImage, false);
                return;
            case 14:
                // Makes the clear icon of the input delegate visible.
                ClearIconDelegate clearDelegate = (ClearIconDelegate) obj;
                clearDelegate.setIconVisible(true);
                return;
            // Reads the popup state once and uses that single value for both the icon's checked
            // state and the cached popupShowing field, so the two cannot disagree.
            case 15:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) obj;
                boolean popupShowing = dropdownDelegate.dropdownView.isPopupShowing();
                dropdownDelegate.setIconChecked(popupShowing);
                dropdownDelegate.popupShowing = popupShowing;
                return;
            // Kinds 18 and 22 to 26, 28 and the default forward the target to a static method of a
            // library type; kind 27 instead calls c on the instance.
            case 18:
                LevelPlayNativeAd.c((LevelPlayNativeAd) obj);
                return;
            // Logs first, then asks the fragment of the dispatcher's target to show the connection
            // report with the action_start argument; the dispatcher's target must be an
            // OptimizeDialogAdListener.
            case 19:
                Dispatcher dispatcher = (Dispatcher) obj;
                ReportUtils.writeLog("optimizing dialog on cancel, show report page...");
                ((OptimizeDialogAdListener) dispatcher.target).fragment.showConnReport("action_start");
                return;
            case 20:
                ConnAdListener connAdListener = (ConnAdListener) obj;
                // The box is stopped before the fragment shows the disconnect report or rate mask,
                // so that runs after the stop call returns.
                VpnConnectManager.stopBox();
                connAdListener.fragment.showDisconnectReportOrRate();
                return;
            case 21:
                int mainFlags = MainActivity.NO_FLAGS;
                // Opens ServerListTabActivity through the activity's activityLauncher field rather
                // than a plain startActivity call.
                MainActivity activity = (MainActivity) obj;
                Intent intent = new Intent(activity, ServerListTabActivity.class);
                activity.activityLauncher.launch(intent);
                return;
            case 22:
                Div2View.a((Div2View) obj);
                return;
            case 23:
                DivVisibilityActionTracker.a((DivVisibilityActionTracker) obj);
                return;
            case 24:
                DivTransitionHandler.a((DivTransitionHandler) obj);
                return;
            case 25:
                ReporterExtensionClientModuleEntryPoint.b((ClientContext) obj);
                return;
            case 26:
                com.chartboost.sdk.impl.a_2.a((com.chartboost.sdk.impl.a_2) obj);
                return;
            case 27:
                ((u1) obj).c();
                return;
            case 28:
                u7.a((u7) obj);
                return;
            // Any kind without a case, such as 8, 16 or 17, lands here and then needs a w5_2
            // target.
            default:
                w5_2.a((w5_2) obj);
        }
    }
}

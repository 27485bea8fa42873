/*
 * Dispatches clicks, by an integer kind fixed at construction, to one of thirty handlers, and
 * casts the single stored target to the type that kind expects. Most kinds forward the view to a
 * method or static helper of that target. Others act directly: they close activities and dialogs,
 * launch a promoted app or open its store page, start intents, complete a pending update through a
 * bound service, clear a text field or toggle password masking. Any kind above 28, or below 0,
 * reaches the default, which treats the target as a NoticeDialogFragment.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.datepicker.q_2;
import com.mirarex.vpn.ads.nativeads.full.NativeIntAd;
import com.mirarex.vpn.ads.view.AdDnsLayout;
import com.mirarex.vpn.ads.view.AdIapLayout;
import com.mirarex.vpn.ads.view.AdShareLayout;
import com.mirarex.vpn.allconnect.logger.LoggerActivity;
import com.inmobi.media.N6;
import com.inmobi.media.i2;
import com.inmobi.media.l8_2;
import com.maticoo.sdk.core.imp.banner.BannerImp;
import com.mbridge.msdk.widget.MBAdChoice;
import com.my.target.l9_2;
import com.my.target.x8_2;
import com.my.target.x_2;
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity;
import com.norvitix.vpn.free.proxy.settings.SettingsActivity;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.div.internal.widget.SwitchView;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;
import com.yandex.mobile.ads.mediation.bigoads.t0_2;
import com.yandex.mobile.ads.mediation.mintegral.mik;

import java.util.Random;

import s4.i_2;

import sg.bigo.ads.api.AdOptionsView;

import x4.k_2;

import app.dialog.CountdownDialog;
import base.BaseDialog;
import base.ConnectCallback;
import app.dialog2.NoticeDialogFragment;
import promo.AppPromoView;
import util.AppContext;
import utils.AppUtils;

/**
 * Click listener that dispatches, by kind, to one of several handlers.
 */
public final class ClickRouter implements View.OnClickListener {

    /**
     * Values 0 to 28 have their own cases, and every other value reaches the default branch.
     */
    public final int kind;
    public final Object target;

    public ClickRouter(Object target, int tag) {
        this.kind = tag;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = null;
        Object searchView = target;
        switch (kind) {
            case 0:
                ((com.my.target.d_2) searchView).a(view);
                return;
            case 1:
                ((l9_2) searchView).a(view);
                // Cases 1 and 2 end with break rather than return. Nothing follows the switch, so
                // the effect is the same.
                break;
            case 2:
                ((x_2) searchView).a(view);
                break;
            case 3:
                ((x8_2) searchView).a(view);
                return;
            case 4:
                AppsRouterActivity appsRouterActivity = (AppsRouterActivity) searchView;
                SearchView searchView2 = appsRouterActivity.searchView;
                // When the search field is expanded, the click only collapses it. saveAllowedApps
                // runs only when the field is already iconified or no search view exists, so a
                // first click on an open search closes it without saving.
                if (searchView2 != null) {
                    if (searchView2.isIconified()) {
                        appsRouterActivity.saveAllowedApps();
                    } else {
                        appsRouterActivity.searchView.onActionViewCollapsed();
                    }
                } else {
                    appsRouterActivity.saveAllowedApps();
                }
                return;
            case 5:
                MaxNativeAdView.b((MaxNativeAd) searchView, view);
                return;
            case 6:
                ((q_2) searchView).B();
                throw null;
            case 7:
                BannerImp.d((BannerImp) searchView, view);
                return;
            case 8:
                SelectView.a((SelectView) searchView, view);
                return;
            case 9:
                SwitchView.a((SwitchView) searchView, view);
                return;
            case 10:
                IntegrationInspectorActivity.d((IntegrationInspectorActivity) searchView, view);
                return;
            case 11:
                t0_2.b(
                        (AdOptionsView) searchView, view);
                return;
            case 12:
                mik.b((MBAdChoice) searchView, view);
                return;
            case 13:
                LoggerActivity loggerActivity = (LoggerActivity) searchView;
                int loggerDefault = LoggerActivity.defaultValue;
                // The click only finishes the activity and does not read the view.
                loggerActivity.finish();
                return;
            case 14:
                SettingsActivity settingsActivity = (SettingsActivity) searchView;
                int settingsMode = SettingsActivity.DEFAULT_MODE;
                settingsActivity.finish();
                return;
            case 15:
                // Launch the promoted app when installed, otherwise open its store page.
                AppPromoView promoView = (AppPromoView) searchView;
                if (promoView.installed) {
                    String packageName = promoView.promo.getPackageName();
                    // Only the installed path checks the package name for emptiness, and an empty
                    // name ends the click with no action.
                    if (!AppUtils.isEmpty(packageName)) {
                        Context context = AppContext.get();
                        Intent launchIntentForPackage = AppContext.get().getPackageManager().getLaunchIntentForPackage(packageName);
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry, and then the click falls back to f.r.
                        if (launchIntentForPackage != null) {
                            // A new task, so the launch does not depend on the context being an
                            // Activity.
                            intent = launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            com.bumptech.glide.f.r(promoView.getContext(), packageName);
                        }
                    }
                } else {
                    com.bumptech.glide.f.r(promoView.getContext(), promoView.promo.getPackageName());
                }
                return;
            case 16:
                OverflowMenuWrapper.a((OverflowMenuWrapper) searchView, view);
                return;
            case 17:
                int adCode = NativeIntAd.defaultCode;
                ((NativeIntAd) searchView).closeAd();
                return;
            case 18:
                N6.a((N6) searchView, view);
                return;
            case 19:
                i2.a((i2) searchView, view);
                return;
            case 20:
                l8_2.a((l8_2) searchView, view);
                return;
            case 21:
                int dnsDefault = AdDnsLayout.defaultValue;
                View dnsLayout = (AdDnsLayout) searchView;
                dnsLayout.getClass();
                try {
                    // Random.nextInt can be negative, so the remainder is -1, 0 or 1. For example,
                    // -7 % 2 is -1 and picks the second address. Only an exact 0 picks the first,
                    // which gives roughly even odds.
                    String str = new Random().nextInt() % 2 == 0 ? "https://dnsleaktest.com/" : "https://dnsleak.com/";
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(str));
                    // Any failure, such as no app able to handle the view intent, is printed and
                    // swallowed, so the click then does nothing.
                    dnsLayout.getContext().startActivity(intent2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            case 22:
                int iapDefault = AdIapLayout.defaultValue;
                Intent intent3 = new Intent();
                // The action is the app package name plus a fixed suffix, and the intent is
                // limited to this package. Unlike case 21 there is no try block, so a
                // startActivity exception reaches the caller.
                intent3.setAction(AppUtils.getPackageName() + ".IabAction");
                intent3.setPackage(AppUtils.getPackageName());
                ((AdIapLayout) searchView).getContext().startActivity(intent3);
                return;
            case 23:
                int shareDefault = AdShareLayout.defaultValue;
                com.bumptech.glide.f.u(((AdShareLayout) searchView).getContext());
                return;
            case 24:
                BaseDialog countdownDialog = (CountdownDialog) searchView;
                countdownDialog.dismiss();
                ConnectCallback connectCallback = countdownDialog.callback;
                // The dialog is dismissed before the callback runs, and onClose is called only
                // when a callback was set.
                if (connectCallback != null) {
                    connectCallback.onClose();
                }
                return;
            case 25:
                // Complete the pending update, or fail when the update service is unavailable.
                x4.f updateClient = (x4.f) (x4.b) searchView;
                String packageName2 = updateClient.c.getPackageName();
                k_2 updateService = updateClient.a;
                y4.o_2 serviceConnection = updateService.a;
                // Without a service connection, the branch logs error code -9, builds a failed
                // task carrying the same code and returns.
                if (serviceConnection == null) {
                    Object[] errorArgs = {-9};
                    oi.x_2 logger = k_2.e;
                    logger.getClass();
                    // Priority 6 is Log.ERROR, so the message is formatted only when error logging
                    // is enabled for that tag.
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", oi.x_2.d(logger.b, "onError(%d)", errorArgs));
                    }
                    Tasks.forException(new z4.a_2(-9));
                    return;
                }
                Object[] logArgs = {packageName2};
                k_2.e.c("completeUpdate(%s)", logArgs);
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // Two g_2 tasks are nested. The inner one carries the service and the package name
                // with mode 1. The outer one wraps it with the connection and mode 2, and only the
                // outer one is posted through the object returned by serviceConnection.a().
                x4.g_2 completeTask = new x4.g_2(updateService, taskCompletionSource, taskCompletionSource, packageName2, 1);
                x4.g_2 postedTask = new x4.g_2(serviceConnection, taskCompletionSource, taskCompletionSource, completeTask, 2);
                serviceConnection.a().post(postedTask);
                taskCompletionSource.getTask();
                return;
            case 26:
                s4.d_2 clearDelegate = (s4.d_2) searchView;
                EditText editText = clearDelegate.i;
                // Without an edit text nothing happens. With one, the text is cleared when
                // present, and q is called even when getText returned null.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.q();
                    return;
                }
                return;
            case 27:
                ((i_2) searchView).u();
                return;
            case 28:
                s4.s_2 passwordDelegate = (s4.s_2) searchView;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The selection end is saved before the transformation method is swapped and
                    // is restored afterwards, so the cursor keeps its place. getSelectionEnd
                    // returns -1 when there is no selection, and that value is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    // Masked text is unmasked, and any other method, including none, is replaced
                    // by the mask, so successive clicks toggle.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
            default:
                NoticeDialogFragment noticeDialogFragment = (NoticeDialogFragment) searchView;
                // getClass throws NullPointerException when the callback is null, so the dialog is
                // dismissed only when a callback exists.
                noticeDialogFragment.callback.getClass();
                noticeDialogFragment.dismiss();
                return;
        }
    }
}

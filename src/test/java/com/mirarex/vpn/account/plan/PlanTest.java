/*
 * Signs in with a mailed code, then tries both ways to pay: picking a plan on
 * AccChoosePlanActivity, and starting the trial from home's trial button. Either way a payment
 * page opens in AccWebViewActivity. closePaymentPage checks the page's URL against BackendServer,
 * checks that the page answers, closes it, and confirms that neither the VIP state nor the
 * subscription flag turned on.
 */
package com.mirarex.vpn.account.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.opened;
import static testsupport.Screens.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.mirarex.vpn.account.AccEmailVerifyActivity;
import com.mirarex.vpn.account.AccLoginActivity;
import com.mirarex.vpn.account.AccountActivity;
import com.mirarex.vpn.account.AccLoginOnetimeActivity;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.AccountFixture;
import testsupport.ShadowVpnBuilder;
import vip.VipState;

/** Paying for a plan and starting the trial, signed in against the backend stand-in: nothing is paid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class PlanTest extends AccountFixture {
    private static final String EMAIL = "payer@example.com";
    /** Sign-in screen (it fetches the plans) → email → the mailed code → the account page → the plans. */
    private AccChoosePlanActivity signIn() throws InterruptedException {
        Intent asHomeOpensIt = new Intent(app, AccLoginActivity.class).putExtra("key_auto_login", false);
        AccLoginActivity login = Robolectric.buildActivity(AccLoginActivity.class, asHomeOpensIt).setup().get();
        login.findViewById(R.id.terms_button).performClick();            // "Continue with email"
        AccLoginOnetimeActivity onetime = opened(login, AccLoginOnetimeActivity.class);
        ((EditText) onetime.findViewById(R.id.email_input)).setText(EMAIL);
        onetime.findViewById(R.id.resend_button).performClick();
        waitFor("the code screen opens", () -> shadowOf(onetime).peekNextStartedActivity() != null);
        AccEmailVerifyActivity verify = opened(onetime, AccEmailVerifyActivity.class);
        // The issued code is typed and Verify tapped without waiting; the sign-in itself is then
        // awaited through isFinishing.
        verify.getBinding().codeInput.setText(BackendServer.get().sentCode(EMAIL));
        verify.findViewById(R.id.change_email_button).performClick();
        waitFor("signed in", verify::isFinishing);
        // After sign-in the verify screen starts AccountActivity, and the upgrade button there
        // opens the plan list.
        AccountActivity page = opened(verify, AccountActivity.class);
        page.findViewById(R.id.upgrade_button).performClick();
        return opened(page, AccChoosePlanActivity.class);
    }

    /** The payment page the web view opened: the stand-in's page for the sku; the user closes it. */
    private void closePaymentPage(AccWebViewActivity web, String sku) throws Exception {
        // The shadow WebView records the last URL it was asked to load. Built from
        // BackendServer.start(), the pay path and the sku, it shows the page comes from
        // BackendServer for exactly this plan.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(BackendServer.start() + BackendServer.PAY_PAGE_PATH + "?sku=" + sku, url);
        // A real HTTP request to that URL must return 200, so the page is actually served and the
        // URL is not just well formed.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // Closing with back completes no payment, which the two VIP checks below confirm.
        web.findViewById(R.id.back).performClick();                       // close
        assertTrue(web.isFinishing());
        assertFalse("nothing was paid", VipState.getInstance().isVip());
        assertFalse(com.bumptech.glide.e.isSubscriptionActive());
    }

    @Test
    public void payForAPlan() throws Exception {
        AccChoosePlanActivity plans = signIn();
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        // Plans arrive asynchronously; a view holder at position 1 means at least two rows are
        // bound. The sku is read from the adapter so it can be matched against the payment URL.
        waitFor("the plans show", () -> list.findViewHolderForAdapterPosition(1) != null);
        String sku = plans.mAdapter.plans.get(1).getSku();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();  // pick the plan: pay for it
        waitFor("the payment page opens", () -> shadowOf(plans).peekNextStartedActivity() != null);
        // The started intent is kept so the web screen's result can later be delivered against it.
        Intent page = shadowOf(plans).peekNextStartedActivity();
        AccWebViewActivity web = opened(plans, AccWebViewActivity.class);
        closePaymentPage(web, sku);
        // back on the plans, which stay open for a user who is not VIP
        shadowOf(plans).receiveResult(page, shadowOf(web).getResultCode(), null);
        assertFalse(plans.isFinishing());
    }

    @Test
    public void startTheTrialFromHome() throws Exception {
        signIn();
        // Home is rebuilt after sign-in so it reflects the signed-in state, in which the trial
        // button is visible.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        shadowOf(Looper.getMainLooper()).idle();
        View trialButton = main.findViewById(R.id.btn_trial);                // "Start the trial for 299 ₽"
        assertEquals("the signed-in user is offered the trial", View.VISIBLE, trialButton.getVisibility());
        trialButton.performClick();
        AccStartTrialActivity trial = opened(main, AccStartTrialActivity.class);
        // The price label is BackendServer.TRIAL[2] followed by the ruble sign; TRIAL[0] is the
        // sku later checked in the payment URL.
        assertEquals(BackendServer.TRIAL[2] + " ₽", trial.getBinding().buy.getText().toString());

        trial.findViewById(R.id.cancel).performClick();                     // "Start trial"
        shadowOf(Looper.getMainLooper()).idle();
        // The trial's confirmation is a dialog tagged lc_dlg; idling above lets it attach before
        // requireView.
        Fragment confirm = trial.getSupportFragmentManager().findFragmentByTag("lc_dlg");
        confirm.requireView().findViewById(R.id.btn_confirm).performClick(); // confirm: the trial needs a payment
        waitFor("the payment page opens", () -> shadowOf(trial).peekNextStartedActivity() != null);
        closePaymentPage(opened(trial, AccWebViewActivity.class), BackendServer.TRIAL[0]);
    }
}

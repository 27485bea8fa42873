/*
 * Tests the Play Billing paywall against PlayStore, which installs an InAppBillingService seeded
 * with three subscriptions. openPaywall reaches BillingClientActivity through home and the menu.
 * purchaseScreen follows the billing flow through ProxyBillingActivity to the purchase intent it
 * carries, and each test answers that screen with a cancel or a completed purchase. Outcomes are
 * read back from BillingManager, AdCacheManager.isVip, Prefs and the store's owned purchases.
 */
package com.mirarex.vpn.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.ads.cache.AdCacheManager;
import app.billing.BillingManager;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.InAppBillingService;
import com.mirarex.vpn.iap.activity.BillingAccountActivity;
import com.mirarex.vpn.iap.activity.BillingClientActivity;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import com.norvitix.vpn.free.proxy.main.MenuActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import prefs.Prefs;
import testsupport.PlayStore;

/**
 * The paywall: a free user opens it from the home menu, sees the plans Google Play sells, taps buy,
 * and Play Billing's purchase flow starts; backing out of Play's purchase screen leaves the user free.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * setUp replaces this before each test; the purchase test asks it for the purchase screen's
     * answer and for the purchases it holds.
     */
    private InAppBillingService store;

    @Before
    public void setUp() {
        Prefs.putBoolean("l11lllllll", true);
        store = PlayStore.install();
        // Each plan is given as product id, title, formatted price, price in micros (1.99 USD is
        // 1_990_000), currency and an ISO 8601 period. The paywall must show the formatted price
        // unchanged.
        store.addSubscription("vpn.subs.week01.premium", "Premium week", "$1.99", 1_990_000, "USD", "P1W");
        store.addSubscription("vpn.subs.month01.premium", "Premium month", "$5.99", 5_990_000, "USD", "P1M");
        store.addSubscription("vpn.subs.month12.premium", "Premium year", "$39.99", 39_990_000, "USD", "P1Y");
    }

    /** Runs the main looper until the condition holds (the billing client answers from its own threads). */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Runs at most 100 rounds of 100 ms of main-looper time plus a 20 ms real sleep, which is
        // about 10 s of looper time and 2 s of wall time. After that the final assertion fails
        // with the given description.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static String price(View item) {
        // Each plan item shows its price in the view with id tv_history_country.
        return item.<android.widget.TextView>findViewById(R.id.tv_history_country).getText().toString();
    }

    /** Home -> menu -> upgrade: the paywall, once Play Billing has loaded the plans. */
    private static BillingClientActivity openPaywall() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Half a second of looper time lets home finish its start-up work. The started activities
        // are then cleared, so the next one taken is the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.iv_menu).performClick();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        menu.findViewById(R.id.menu_upgrade).performClick();
        Intent upgrade = shadowOf(menu).getNextStartedActivity();
        assertEquals(BillingClientActivity.class.getName(), upgrade.getComponent().getClassName());
        BillingClientActivity paywall = Robolectric.buildActivity(BillingClientActivity.class, upgrade).setup().get();
        // yearProduct is set once billing has returned product details, and the prices are read
        // only after that.
        waitFor("plans shown", () -> paywall.yearProduct != null);
        return paywall;
    }

    /** The buy tap started Play Billing's flow: its proxy screen opens Play's purchase screen for productId. */
    private static ShadowActivity purchaseScreen(Activity paywall, String productId) throws Exception {
        Intent proxy = shadowOf(paywall).getNextStartedActivity();
        assertNotNull("billing flow started", proxy);
        assertEquals(ProxyBillingActivity.class.getName(), proxy.getComponent().getClassName());
        // The proxy intent carries Play's PendingIntent as BUY_INTENT. The shadow exposes the
        // intent saved inside it, whose action and productId name the product being bought.
        Intent screen = shadowOf((PendingIntent) proxy.getParcelableExtra("BUY_INTENT")).getSavedIntent();
        // Building ProxyBillingActivity makes it launch that PendingIntent for a result. The
        // shadow's last IntentSender request shows that it did, and its request code is used to
        // answer.
        ShadowActivity flow = shadowOf(Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup().get());
        assertNotNull("purchase screen opened", flow.getLastIntentSenderRequest());
        assertEquals(InAppBillingService.PURCHASE_ACTION, screen.getAction());
        assertEquals(productId, screen.getStringExtra("productId"));
        return flow;
    }

    @Test
    public void freeUserSeesPlansAndCancelingThePurchaseKeepsThemFree() throws Exception {
        BillingClientActivity paywall = openPaywall();
        assertEquals("$1.99", price(paywall.binding.weekItem));
        assertEquals("$5.99", price(paywall.binding.monthItem));
        assertEquals("$39.99", price(paywall.binding.yearItem));
        // A hidden progress bar shows that loading has finished before the buy tap.
        assertFalse(paywall.binding.progressBar.isShown());

        paywall.findViewById(R.id.btn_iap_buy).performClick();   // the weekly plan is selected
        ShadowActivity flow = purchaseScreen(paywall, "vpn.subs.week01.premium");
        // Answers the request with RESULT_CANCELED and the store's cancel data, as when the user
        // backs out of Play's screen.
        flow.callOnActivityResult(flow.getLastIntentSenderRequest().requestCode, Activity.RESULT_CANCELED,
                InAppBillingService.canceledScreenAnswer());
        // The cancel is reported as the purcahse_canceled toast. Afterwards no subscription is
        // valid, the user is not VIP and the paywall stays open.
        waitFor("cancel reported", () -> paywall.getString(R.string.purcahse_canceled).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BillingManager.getInstance().hasValidSubscription());
        assertFalse(AdCacheManager.isVip());
        assertFalse(paywall.isFinishing());

        // "restore purchases" on the account screen: Play has none
        BillingAccountActivity account = Robolectric.buildActivity(BillingAccountActivity.class).setup().get();
        account.findViewById(R.id.iap_account_btn_restore).performClick();
        // Restore reports not_paid_status as a toast; two more seconds of looper time let the
        // status text settle on free.
        waitFor("restore answered", () -> account.getString(R.string.not_paid_status).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(account.getString(R.string.free), account.statusText.getText().toString());
    }

    @Test
    public void purchaseTheTestMakesIsAcknowledgedAndTurnsVipOn() throws Exception {
        BillingClientActivity paywall = openPaywall();
        // The first click selects the yearly item and the second buys it; month12 is the yearly
        // product id seeded in setUp.
        paywall.binding.yearItem.performClick();   // select the yearly plan, then tap it to buy
        paywall.binding.yearItem.performClick();
        ShadowActivity flow = purchaseScreen(paywall, "vpn.subs.month12.premium");
        flow.callOnActivityResult(flow.getLastIntentSenderRequest().requestCode, Activity.RESULT_OK,
                store.purchaseScreenAnswer("vpn.subs.month12.premium"));
        // The store marks the purchase acknowledged only when the app acknowledges it, so the test
        // polls that flag.
        waitFor("purchase acknowledged", () -> store.ownedPurchases().get(0).optBoolean("acknowledged"));
        JSONObject bought = store.ownedPurchases().get(0);
        assertEquals("vpn.subs.month12.premium", bought.getString("productId"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BillingManager.getInstance().hasValidSubscription());
        assertTrue(AdCacheManager.isVip());
        // The purchase token is saved in Prefs under the product id.
        assertEquals(bought.getString("purchaseToken"), Prefs.getString("vpn.subs.month12.premium"));
        // Once the purchase is handled, the paywall shows its dialog.
        assertTrue("purchase done dialog", paywall.dialog.isShowing());
    }
}

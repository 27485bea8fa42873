/*
 * Walks through sign-in with a mailed code, starting on the home screen. codeScreen goes from
 * home's sign-in card to the code screen for an address, and enterCode types a code and taps
 * Verify. The tests cover a correct code, a wrong one and an address with a plus sign.
 * BackendServer's record of issued codes and tokens decides each outcome, together with Prefs and
 * RegionUtils.isLoggedIn.
 */
package com.mirarex.vpn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.opened;
import static testsupport.Screens.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import app.dialog2.CardDialogFragment;
import backend.BackendServer;
import com.mirarex.vpn.account.plan.AccChoosePlanActivity;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import prefs.Prefs;
import region.RegionUtils;
import testsupport.AccountFixture;
import testsupport.ShadowVpnBuilder;
import vip.VipState;

/** Sign-in with a code mailed to the user, from the home screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class AccountTest extends AccountFixture {
    private static final String EMAIL = "reader@example.com";
    /** Home → "Sign in" on the sign-in card → "Continue with email" → address → "Send code". */
    private AccEmailVerifyActivity codeScreen(String email) throws InterruptedException {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the card be added. The same dc_dlg tag is checked again after sign-in
        // to show the card is gone.
        Fragment card = main.getSupportFragmentManager().findFragmentByTag("dc_dlg");
        assertTrue("a signed-out user sees the sign-in card", card instanceof CardDialogFragment);
        card.requireView().findViewById(R.id.btn_confirm).performClick();

        AccLoginActivity login = opened(main, AccLoginActivity.class);
        login.findViewById(R.id.terms_button).performClick();            // "Continue with email"
        AccLoginOnetimeActivity onetime = opened(login, AccLoginOnetimeActivity.class);
        // The sign-in screen finishes once it hands over to the email screen, so going back does
        // not return to it.
        assertTrue(login.isFinishing());
        ((EditText) onetime.findViewById(R.id.email_input)).setText(email);
        onetime.findViewById(R.id.resend_button).performClick();          // "Send code"
        waitFor("the code screen opens", () -> shadowOf(onetime).peekNextStartedActivity() != null);
        AccEmailVerifyActivity verify = opened(onetime, AccEmailVerifyActivity.class);
        // The code screen shows the address exactly as typed on the one-time screen.
        assertEquals(email, verify.getBinding().emailText.getText().toString());
        return verify;
    }

    private void enterCode(AccEmailVerifyActivity verify, String code) {
        verify.getBinding().codeInput.setText(code);
        View signIn = verify.findViewById(R.id.change_email_button);       // "Verify"
        // Verify is enabled only once the code input is complete, so a short or missing code fails
        // here rather than at the click.
        assertTrue("enabled once the code is complete", signIn.isEnabled());
        signIn.performClick();
    }

    @Test
    public void signInWithTheMailedCode() throws InterruptedException {
        AccEmailVerifyActivity verify = codeScreen(EMAIL);
        String code = BackendServer.get().sentCode(EMAIL);
        assertNotNull("the stand-in mailed a code", code);

        enterCode(verify, code);
        waitFor("signed in", verify::isFinishing);
        // Sign-in writes login_token and username to Prefs, and the backend must map the token
        // back to this address.
        String token = Prefs.getString("login_token", "");
        assertEquals(EMAIL, BackendServer.get().accountOf(token));
        assertEquals(EMAIL, Prefs.getString("username", ""));
        assertTrue(RegionUtils.isLoggedIn());
        assertFalse("signing in makes no one premium", VipState.getInstance().isVip());
        // a signed-in user goes on to the account page, and from there to the plans on sale, none of them bought
        AccountActivity page = opened(verify, AccountActivity.class);
        page.findViewById(R.id.upgrade_button).performClick();
        AccChoosePlanActivity plans = opened(page, AccChoosePlanActivity.class);
        // The plan list shows one item per entry in BackendServer.PLANS.
        assertEquals(BackendServer.PLANS.length, plans.mAdapter.getItemCount());

        // home no longer offers to sign in
        home.pause().stop().destroy();
        // Home is rebuilt after the old one is torn down, so it decides afresh whether to show the
        // card, now with a saved token.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.get().getSupportFragmentManager().findFragmentByTag("dc_dlg") instanceof CardDialogFragment);
    }

    @Test
    public void aWrongCodeIsRefused() throws InterruptedException {
        AccEmailVerifyActivity verify = codeScreen(EMAIL);
        String code = BackendServer.get().sentCode(EMAIL);
        // Picks a six-digit code that differs from the issued one: 654321 if the issued code is
        // 123456, otherwise 123456.
        String wrong = code.equals("123456") ? "654321" : "123456";

        enterCode(verify, wrong);
        String refused = verify.getString(R.string.acc_code_invalid);
        // The refusal arrives as an acc_code_invalid toast. After it the loading overlay must be
        // hidden, the screen still open and no token stored.
        waitFor("the screen says the code is wrong", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, verify.getBinding().loadingLayout.getVisibility());
        assertFalse(verify.isFinishing());
        assertFalse(RegionUtils.isLoggedIn());
        assertEquals("", Prefs.getString("login_token", ""));
        // A refused attempt neither uses up nor replaces the issued code.
        assertEquals("the mailed code still holds", code, BackendServer.get().sentCode(EMAIL));
    }

    /** An address with a plus sign gets its code and signs in as typed. */
    @Test
    public void aPlusAddressSignsIn() throws InterruptedException {
        String email = "reader+vpn@example.com";
        AccEmailVerifyActivity verify = codeScreen(email);
        // sentCode is asked for the exact typed address, so the plus sign must survive both the
        // request and the backend's lookup.
        String code = BackendServer.get().sentCode(email);
        assertNotNull("the code went to the address typed", code);

        enterCode(verify, code);
        waitFor("signed in", verify::isFinishing);
        assertEquals(email, BackendServer.get().accountOf(Prefs.getString("login_token", "")));
    }
}

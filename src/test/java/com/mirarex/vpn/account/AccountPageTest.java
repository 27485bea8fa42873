/*
 * Drives the account screens with Robolectric. One test signs in by mailed code, opens the account
 * page from home and checks the email, the device row, copying the user id, the support chat
 * subject and account deletion. Two tests follow the Google button, with and without a Google
 * account on the device. Each screen is reached through the one before it, using the Screens
 * helpers opened and waitFor; app and home come from AccountFixture.
 */
package com.mirarex.vpn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.opened;
import static testsupport.Screens.waitFor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import backend.BackendServer;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.mirarex.vpn.account.plan.AccStartTrialActivity;
import im.crisp.client.external.ChatActivity;
import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.main.MainActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import prefs.Prefs;
import region.RegionUtils;
import testsupport.AccountFixture;
import testsupport.ShadowVpnBuilder;
import util.ToastUtils;

/** The account page, its settings (delete account) and Google sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnBuilder.class)
public class AccountPageTest extends AccountFixture {
    /** The sign-in screen as home opens it; the user taps "Continue with Google". */
    private AccLoginActivity tapGoogle() throws InterruptedException {
        Intent asHomeOpensIt = new Intent(app, AccLoginActivity.class).putExtra("key_auto_login", false);
        AccLoginActivity login = Robolectric.buildActivity(AccLoginActivity.class, asHomeOpensIt).setup().get();
        // On this screen onetime_login_button starts an activity for a result, which the next line
        // reads back.
        login.findViewById(R.id.onetime_login_button).performClick();
        Intent screen = shadowOf(login).getNextStartedActivityForResult().intent;
        // Robolectric builds the Google sign-in screen from that intent. Whatever result it set,
        // which depends on the device's accounts, is handed to the login screen through
        // receiveResult.
        Activity google = Robolectric.buildActivity(SignInHubActivity.class, screen).setup().get();
        shadowOf(login).receiveResult(screen, shadowOf(google).getResultCode(), shadowOf(google).getResultIntent());
        return login;
    }

    @Test
    public void accountPageAndDeleteAccount() throws InterruptedException {
        String email = "reader@example.com";
        // The address goes straight into the one-time screen, skipping home's sign-in card;
        // resend_button requests the code.
        AccLoginOnetimeActivity onetime = Robolectric.buildActivity(AccLoginOnetimeActivity.class).setup().get();
        ((EditText) onetime.findViewById(R.id.email_input)).setText(email);
        onetime.findViewById(R.id.resend_button).performClick();
        // The code request completes asynchronously, so the test waits until the code screen has
        // been started.
        waitFor("the code screen opens", () -> shadowOf(onetime).peekNextStartedActivity() != null);
        AccEmailVerifyActivity verify = opened(onetime, AccEmailVerifyActivity.class);
        // BackendServer.sentCode returns the code it issued for the address, so the test can sign
        // in without reading any mail.
        verify.getBinding().codeInput.setText(BackendServer.get().sentCode(email));
        verify.findViewById(R.id.change_email_button).performClick();
        waitFor("signed in", verify::isFinishing);
        // The token saved at sign-in is kept so the end of the test can check that deleting the
        // account made the backend forget it.
        String token = Prefs.getString("login_token", "");

        // A new home screen is built after sign-in so it starts out signed in; idling runs its
        // posted work before the click.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With the user signed in, this button leads to AccountActivity, as the next line
        // requires.
        home.get().findViewById(R.id.vpn_button).performClick();              // premium button
        AccountActivity page = opened(home.get(), AccountActivity.class);
        waitFor("the devices show", () -> page.getViewBinding().deviceList.getChildCount() == 1);
        assertEquals(email, page.getViewBinding().emailText.getText().toString());
        String device = ((TextView) page.getViewBinding().deviceList.getChildAt(0)).getText().toString();
        // The single device row must show this phone's model and end with the app's device id, so
        // the backend recorded the device that signed in.
        assertTrue(device, device.contains(Build.MODEL) && device.endsWith(ToastUtils.getDeviceId()));

        page.getViewBinding().copyUserIdButton.performClick();
        // The first clipboard item must equal the user id shown on the page.
        String copied = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(page.getViewBinding().userIdText.getText().toString(), copied);

        page.getViewBinding().supportButton.performClick();                  // support chat, with its subject
        ViewGroup chat = (ViewGroup) opened(page, ChatActivity.class).findViewById(android.R.id.content);
        // The chat content is walked by position: the second child of its first child holds the
        // subject line. A layout change there breaks this lookup.
        assertEquals("subject: Account Issue", ((TextView) ((ViewGroup) chat.getChildAt(0)).getChildAt(1)).getText().toString());

        page.getViewBinding().settingsButton.performClick();
        AccountSettingsActivity settings = opened(page, AccountSettingsActivity.class);
        settings.getBinding().deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete shows a dialog tagged dc_dlg. Idling lets the fragment attach, so requireView
        // returns its view.
        settings.getSupportFragmentManager().findFragmentByTag("dc_dlg").requireView()
                .findViewById(R.id.btn_confirm).performClick();               // confirm
        waitFor("the account is deleted", settings::isFinishing);
        // Both sides must drop the session: the backend no longer maps the token, and RegionUtils
        // reports the app as signed out.
        assertNull("the stand-in no longer knows the token", BackendServer.get().accountOf(token));
        assertFalse("signed out", RegionUtils.isLoggedIn());
    }

    @Test
    public void googleSignInWithTheDevicesAccount() throws InterruptedException {
        // The device gets one account of type com.google, and the backend account is expected to
        // carry that name.
        shadowOf(AccountManager.get(app)).addAccount(new Account("player@gmail.com", "com.google"));
        AccLoginActivity login = tapGoogle();
        waitFor("signed in", login::isFinishing);
        assertEquals("player@gmail.com", BackendServer.get().accountOf(Prefs.getString("login_token", "")));
        // the account page opens, and above it the trial offer a fresh account gets (started last)
        assertEquals(AccStartTrialActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity has already taken the most recently started screen, the trial
        // offer, so what remains to open is the account page started before it.
        opened(login, AccountActivity.class);
    }

    @Test
    public void googleSignInWithoutAnAccountKeepsTheScreen() throws InterruptedException {
        AccLoginActivity login = tapGoogle();
        // With no account on the device, a second of main-looper time gives any late callback a
        // chance to finish the screen before the test checks that it stayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.isFinishing());
        assertFalse(RegionUtils.isLoggedIn());
        // The email route still works after the failed Google attempt.
        login.findViewById(R.id.terms_button).performClick();                 // "Continue with email"
        opened(login, AccLoginOnetimeActivity.class);
    }
}

/*
 * Drives the settings screen into the debug screen. Three clicks on the header open a dialog, and
 * the code typed there and confirmed makes settings start an implicit intent. The test checks that
 * this intent resolves to DebugInfoActivity, launches the activity from it, reads its report text
 * and flips one switch. The switch check reads the stored value straight from MmkvStore right
 * after the click, with no looper idling in between.
 */
package com.norvitix.vpn.allconnect.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.norvitix.vpn.allconnect.R;
import com.norvitix.vpn.free.proxy.settings.SettingsActivity;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import se.MmkvStore;

/** The debug screen: the test code entered in the settings screen's dialog opens it. */
@RunWith(RobolectricTestRunner.class)
public class DebugInfoTest {

    @Test
    public void testCodeOpensTheDebugScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // three taps on the header (the first view under the toolbar) open the test code dialog
        ViewGroup content = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.toolbar).getParent()).getChildAt(1);
        View header = content.getChildAt(0);
        for (int i = 0; i < 3; i++) header.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ((EditText) shadowOf(dialog).getView()).setText("961234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the button posted, so the activity start is
        // recorded before it is read below.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.free.allconnect.DEBUG_INFO", started.getAction());
        // Resolving through the package manager checks that an intent filter for the action
        // exists, rather than an explicit component.
        ResolveInfo target = settings.getPackageManager().resolveActivity(started, 0);
        assertEquals(DebugInfoActivity.class.getName(), target.activityInfo.name);

        DebugInfoActivity debug = Robolectric.buildActivity(DebugInfoActivity.class, started).setup().get();
        String report = ((TextView) debug.findViewById(R.id.tvLogs)).getText().toString();
        // The whole report is the assertion message, so a failure prints what the screen showed.
        assertTrue(report, report.contains("Locale language = " + Locale.getDefault().getLanguage()));

        // a switch stores its state under the key the screen reads it from
        SwitchCompat testAds = debug.findViewById(R.id.enableLoadTestAds);
        boolean before = testAds.isChecked();
        testAds.performClick();
        // The old state is the default, so a switch that never wrote its key fails here instead of
        // passing by accident.
        assertEquals(!before, MmkvStore.getBoolean("key_load_test_ads", before));
    }
}

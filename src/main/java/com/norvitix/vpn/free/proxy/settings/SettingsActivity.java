/*
 * Settings screen that keeps the auto-connect, notification and video-mute switches in step with
 * boolean Prefs keys. initViews finds the views, wires the click listeners and loads the stored
 * values, with notifications defaulting to on and the other two to off. onClick routes by view id:
 * a switch saves its new state, and the about-us and privacy rows open their screens.
 * checkIfShowDebugInfo opens a test-code dialog after three quick taps.
 */
package com.norvitix.vpn.free.proxy.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.mirarex.vpn.base.BaseActivity;
import com.mirarex.vpn.base.settings.AboutUsActivity;
import com.norvitix.vpn.base.R;

import ig.ToolbarNavigationListener;
import app.dispatch2.PermissionDialogListener;

import prefs.Prefs;

import util.ToastUtils;
import utils.TimeUtils;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {


	public static final int DEFAULT_VALUE = 0;
	public static final int DEFAULT_MODE = 0;
	public SwitchCompat connectWhenStartSwitch;
	public SwitchCompat notificationSwitch;
	public SwitchCompat connectWithTestSwitch;

	public SwitchCompat videoAdsMuteSwitch;


	public SettingsActivity() {
		super(R.layout.activity_settings);
	}

	@Override
	public final void initViews() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setToolbar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
		}
		toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 0));

		connectWhenStartSwitch = findViewById(R.id.connect_vpn_starts_btn);
		TextView tvConnectWhenStart = findViewById(R.id.tvConnectWhenStart);
		// The label is a format string filled with the app name from ToastUtils.
		tvConnectWhenStart.setText(getString(R.string.settings_auto_connect_vpn_starts, ToastUtils.getAppName()));

		connectWithTestSwitch = findViewById(R.id.connect_with_test_btn);
		notificationSwitch = findViewById(R.id.switchNotification);
		videoAdsMuteSwitch = findViewById(R.id.switchVideoAdsMute);

		connectWhenStartSwitch.setOnClickListener(this);
		notificationSwitch.setOnClickListener(this);
		videoAdsMuteSwitch.setOnClickListener(this);
		connectWithTestSwitch.setOnClickListener(this);
		findViewById(R.id.tv_about_us).setOnClickListener(this);
		findViewById(R.id.btnPrivacyPolicy).setOnClickListener(this);

		// Auto-connect and notification are only set to checked here; a false value leaves the
		// state the layout gives them.
		boolean autoConnect = Prefs.getBoolean("key_connect_when_start", false);
		if (autoConnect) {
			connectWhenStartSwitch.setChecked(true);
		}
		boolean showNotification = Prefs.getBoolean("key_show_notification", true);
		if (showNotification) {
			notificationSwitch.setChecked(true);
		}
		boolean videoAdsMute = Prefs.getBoolean("key_video_ads_mute", false);
		videoAdsMuteSwitch.setChecked(videoAdsMute);
	}

	/**
	 * Times of the current group of three taps, one slot per tap; 0 means that slot is not yet
	 * tapped in this group.
	 */
	public long[] clickTimes = new long[3];
	public int clickCount;

	// Three taps within three seconds open the test code dialog
	public void checkIfShowDebugInfo(View view) {

		// Taps 1, 2 and 3 fill slots 0, 1 and 2, and tap 3 makes clickCount 3, so the check below
		// runs; taps 4 to 6 then refill the cleared slots.
		int index = (clickCount % 3);
		clickTimes[index] = System.currentTimeMillis();
		clickCount += 1;

		long intervalSeconds = 0;
		// The interval runs from the first to the third tap, taken from TimeUtils.diff with 1000
		// as its third argument, and stays 0 unless slot 2 is later than slot 0.
		if (clickTimes[0] > 0 && clickTimes[2] > clickTimes[0]) {
			intervalSeconds = TimeUtils.diff(clickTimes[0], clickTimes[2], 1000);
		}

		if (clickCount % 3 == 0) {
			if (clickTimes[2] != 0 && intervalSeconds <= 3) {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				EditText editText = new EditText(this);
				int inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
				editText.setInputType(inputType);
				builder.setView(editText);
				builder.setTitle("Test code");
				// Back or an outside tap won't close it; only the two buttons do.
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.action_ok, new PermissionDialogListener(2, this, editText));
				builder.setNegativeButton(R.string.action_cancel, null);
				builder.show();

			}
			// Every third tap clears all slots, whether or not the dialog opened, so a slow group
			// carries no timestamp into the next one.
			clickTimes[0] = 0;
			clickTimes[1] = 0;
			clickTimes[2] = 0;
		}
	}

	@Override
	public void onClick(View v) {

		final int viewId = v.getId();
		if (viewId == R.id.connect_vpn_starts_btn) {
			// SwitchCompat has already toggled when the click listener runs, so isChecked is the
			// new value to save.
			boolean autoConnect = connectWhenStartSwitch.isChecked();
			Prefs.putBoolean("key_connect_when_start", autoConnect);

		} else if (viewId == R.id.switchNotification) {
			boolean showNotification = notificationSwitch.isChecked();
			Prefs.putBoolean("key_show_notification", showNotification);

		} else if (viewId == R.id.tv_about_us){
			Intent intent = new Intent(this, AboutUsActivity.class);
		    startActivity(intent);
		} else if (viewId == R.id.btnPrivacyPolicy){
			openPrivacyPolicy();
		} else if (viewId == R.id.switchVideoAdsMute) {
			boolean videoAdsMute = videoAdsMuteSwitch.isChecked();
			Prefs.putBoolean("key_video_ads_mute", videoAdsMute);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// The Up arrow enabled in initViews arrives here as android.R.id.home and closes the
		// screen.
		if (itemId == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}

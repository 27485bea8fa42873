/*
 * Privacy consent screen that shows the policy text with the app name filled in and a clickable
 * detail link rendered from HTML. The detail link and one other view use PrivacyClickListener. The
 * accept button routes through onClick to onAccept, which logs an event, opens the main screen,
 * stores a preference flag and closes this screen.
 */
package com.norvitix.vpn.free.proxy.main.privacy;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.e;
import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.free.proxy.main.MainActivity;

import io.nekohasekai.sfa.R;

import prefs.Prefs;

import privacy.PrivacyClickListener;

import util.ToastUtils;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

  public TextView acceptButton;

  public PrivacyActivity() {
    super(2131558466);
  }

  @Override
  public final void initViews() {
    TextView contentView = (TextView) findViewById(io.nekohasekai.sfa.R.id.privacy_part_info_content);
    String appName = ToastUtils.getAppName();
    contentView.setText(getString(R.string.privacy_content, appName));
    TextView detailView = (TextView) findViewById(io.nekohasekai.sfa.R.id.privacy_detail);
    detailView.setText(Html.fromHtml(getString(R.string.privacy_detail_link)));
    detailView.setOnClickListener(new PrivacyClickListener(this, 0));
    findViewById(2131362120).setOnClickListener(new PrivacyClickListener(this, 1));
    acceptButton = (TextView) findViewById(io.nekohasekai.sfa.R.id.btn_accept);
    acceptButton.setOnClickListener(this);
  }

  /**
   * Does nothing unless the accept button is visible, so a hidden button cannot complete consent.
   */
  public void onAccept(View v) {
    e.I("PrivacyAccept");
    if (acceptButton.getVisibility() == View.VISIBLE) {
      MainActivity.launch(this);
      // The flag is written after the main screen is launched and before this activity finishes;
      // the key is used as it stands.
      Prefs.putBoolean("l11lllllll", true);
      finish();
    }
  }

  @Override
  public void onClick(View v) {
    // Only the accept button is dispatched here; every other id falls through to default and is
    // ignored.
    switch (v.getId()) {
      case R.id.btn_accept:
        onAccept(v);
        break;
      default:
        break;
    }
  }


}

/*
 * Compact view showing the current location or server name with its country flag, all read from
 * the ConnectManager singleton. The constructors inflate the layout and draw the state once;
 * refreshDisplay must be called again for later changes to show. In the DISABLED state it shows
 * the chosen location, or a fixed string for auto-select. In any other state it shows the current
 * node as name#id with a flag looked up from the node's country.
 */
package com.norvitix.vpn.free.proxy.main.servers;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirarex.vpn.allconnect.bean.LocationBean;
import com.mirarex.vpn.allconnect.bean.NodeBean;

import vpn.connect.ConnectState;

import vpn.connection.ConnectManager;

import app.flag.CountryFlags;

import io.nekohasekai.sfa.R;

public class CurrentServerView extends FrameLayout {

  public TextView nameText;
  public ImageView flagView;

  public CurrentServerView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setupViews(context);
  }

  public CurrentServerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupViews(context);
  }

  private void setupViews(Context context) {
    LayoutInflater.from(context).inflate(R.layout.current_view, this);
    // In the layout editor the lookups and singleton access are skipped, leaving both fields null,
    // so refreshDisplay must not run there.
    if (isInEditMode()) {
      return;
    }
    flagView = (ImageView) findViewById(2131362983);
    nameText = (TextView) findViewById(2131363734);
    refreshDisplay();
  }

  public final void refreshDisplay() {
    LocationBean currentLocation = ConnectManager.getInstance().getCurrentLocation();
    // With no location the inflated layout's default text and image stay unchanged.
    if (currentLocation == null) {
      return;
    }

    // Only DISABLED shows the chosen location; every other state, including ones still connecting,
    // shows the node and returns early if none is set.
    if (ConnectManager.getInstance().state == ConnectState.DISABLED) {
      if (currentLocation.isAutoSelect()) {
        nameText.setText(2131952319);
      } else {
        nameText.setText(currentLocation.getLocationName());
      }
      currentLocation.inflateCountryFlag(flagView);
    } else {
      NodeBean currentNode = ConnectManager.getInstance().currentNode;
      if (currentNode == null) {
        return;
      }

      // For example, location "Tokyo" with server id 3 displays "Tokyo#3".
      nameText.setText(
          TextUtils.concat(currentNode.getLocationName(), "#", currentNode.getServerId()));
      // If the flag lookup throws, the default flag is shown instead, so the image never keeps a
      // stale flag.
      try {
        int country = CountryFlags.getFlagResource(currentNode.getCountry());
        flagView.setImageResource(country);
      } catch (Exception e) {
        e.printStackTrace();
        flagView.setImageResource(R.drawable.default_flag);
      }
    }
  }
}

/*
 * Hosts the server lists in a swipeable tab pager with a refresh menu item. The refresh action
 * finds the visible tab's fragment. If that fragment is already refreshing it shows a toast. If
 * the VPN is connected it stops the spinner and installs a connect listener on the fragment
 * activity's connector. Otherwise it asks the fragment to connect. Ping events from the event bus
 * rewrite the toolbar with load and ping timings read from preferences, but only while
 * pingRequested is true.
 */
package com.norvitix.vpn.free.proxy.main.servers;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.mirarex.vpn.allconnect.base.BaseStateActivity;
import com.mirarex.vpn.allconnect.event.AppEvent;
import com.ironsource.sdk.mediation.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import vpn.connect.VpnConnectManager;

import app.ui.ActivityConnector;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import host.ServerFragmentListener;

import app.main2.ButtonClickListener;
import app.main2.LongClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import prefs.Prefs;

import app.servers.ConnectRequestListener;
import app.servers.ServerListConnectListener;
import app.servers.ServerListFragment;
import app.servers.ServerSelectFragment;

import tabs.TabItem;
import tabs.TabListBuilder;
import tabs.TabPagerAdapter;

import util.ToastUtils;

/**
 * Two tabs, free list at index 0 and premium list at index 1, in the order they are added below.
 * Listens on the event bus between initViews and onDestroy.
 */
public class ServerListTabActivity extends BaseStateActivity implements ServerFragmentListener {

  public Toolbar toolbar;
  public TabPagerAdapter pagerAdapter;
  /**
   * Must be true for ping events to update the toolbar; it starts false.
   */
  public boolean pingRequested;
  public ViewPager viewPager;

  public ServerListTabActivity() {
    super(2131558470);
  }

  @Override
  public final void initViews() {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    toolbar.setNavigationOnClickListener(new ButtonClickListener(this, 1));
    toolbar.setOnLongClickListener(new LongClickListener(this, 2));
    FragmentManager fragmentManager = getSupportFragmentManager();
    TabListBuilder builder = new TabListBuilder(this);
    builder.add(
        new TabItem(builder.context.getString(io.nekohasekai.sfa.R.string.account_type_free),
            ServerListFragment.class.getName(),
            new Bundle()));
    builder.add(
        new TabItem(builder.context.getString(io.nekohasekai.sfa.R.string.account_type_premium),
            ServerSelectFragment.class.getName(),
            new Bundle()));
    // The adapter's fragments list holds weak references by tab position, which
    // onOptionsItemSelected reads back.
    pagerAdapter = new TabPagerAdapter(fragmentManager, builder);
    viewPager = (ViewPager) findViewById(2131363867);
    viewPager.setAdapter(pagerAdapter);
    ((SmartTabLayout) findViewById(2131363868)).setViewPager(viewPager);
    // Registered only after the toolbar is assigned, because onEvent writes to it; the matching
    // unregister is in onDestroy.
    EventBus.getDefault().register(this);
    // The screen opens on the second tab rather than the first.
    viewPager.setCurrentItem(1);
  }

  @Override
  public final void onDataReady() {

  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(2131689474, menu);
    return true;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AppEvent appEvent) {
    if (appEvent.isPingEvent() && pingRequested) {
      updateTitle();
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == 2131363509) {
      // Both branches behave the same and differ only in the fragment class and the listener they
      // install.
      if (viewPager.getCurrentItem() == 0) {
        try {
          // If the reference is missing or its fragment was collected, fragment is null and the
          // next line throws; the catch below then only logs it, so the tap has no effect.
          Reference ref = (WeakReference) pagerAdapter.fragments.get(0);
          ServerListFragment fragment = (ServerListFragment) (ref != null ? (Fragment) ref.get() : null);
          if (fragment.refreshLayout.isRefreshing()) {
            ToastUtils.showToast(fragment.getContext(), io.nekohasekai.sfa.R.string.server_pinging);
          } else if (VpnConnectManager.isConnected()) {
            fragment.refreshLayout.setRefreshing(false);
            // When connected, nothing connects here; the new listener is stored on the activity's
            // connector instead.
            ActivityConnector.from(fragment.getActivity()).callback =
                new ServerListConnectListener(fragment);
          } else {
            fragment.connectCurrent();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        try {
          Reference ref = (WeakReference) this.pagerAdapter.fragments.get(1);
          ServerSelectFragment fragment =
              (ServerSelectFragment) (ref != null ? (Fragment) ref.get() : null);
          if (fragment.refreshLayout.isRefreshing()) {
            ToastUtils.showToast(fragment.getContext(), io.nekohasekai.sfa.R.string.server_pinging);
          } else if (VpnConnectManager.isConnected()) {
            fragment.refreshLayout.setRefreshing(false);
            ActivityConnector.from(fragment.getActivity()).callback = new ConnectRequestListener(fragment);
          } else {
            fragment.connectCurrent();
          }
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }
    }
    // Every item, including unknown ones, is reported as handled, and nothing is passed to the
    // superclass.
    return true;
  }

  // Shows server list load and ping timings in the toolbar
  public final void updateTitle() {
    // For example, update time 1500, load cost "320", source "cache" and ping cost "80" give title
    // " ut:1500" and subtitle " l:320 cache p:80".
    String loadSource = Prefs.getString("load_source_2460");
    long updateTime = Prefs.getLong("load_update_time_2460");
    String loadCost = Prefs.getString("load_cost_time_2460");
    String pingCost = Prefs.getString("ping_cost_time_2460");
    toolbar.setTitle(" ut:" + updateTime);
    toolbar.setSubtitle(" l:" + loadCost + " " + loadSource + " p:" + pingCost);
  }
}

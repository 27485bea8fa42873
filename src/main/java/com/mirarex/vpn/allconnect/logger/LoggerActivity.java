package com.mirarex.vpn.allconnect.logger;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvitix.vpn.allconnect.R;
import com.mirarex.vpn.base.BaseActivity;

import listener.NavigationClickListener;
import region.RegionUtils;
import vpn.connection.ConnectManager;

public class LoggerActivity extends BaseActivity {
    public static final int INDEX_OPENVPN = 0;
    public static final int defaultValue = 0;

    /**
     * Array order sets tab positions; getItem's switch and the setCurrentItem indices 1 and 2 must
     * stay in step with it.
     */
    public final String[] protocols =
            new String[]{"OpenVpn", "IKEv2", "Proxy"};

    public LoggerActivity() {
        super(R.layout.activity_logger);
    }

    @Override
    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 3));

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(
                new LoggerFragmentPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        if (TextUtils.equals("IKEv2",
                ConnectManager.getInstance().getConnectMode())) {
            viewPager.setCurrentItem(1);
        }
        // This check runs after the IKEv2 one, so the "IR" country code selects the Proxy tab even
        // when the protocol is IKEv2.
        if (TextUtils.equals("IR", RegionUtils.getCountryCode())) {
            viewPager.setCurrentItem(2);
        }
    }

    public class LoggerFragmentPagerAdapter extends FragmentPagerAdapter {

        private final SparseArray<Fragment> fragmentCache = new SparseArray<>();

        public LoggerFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return protocols.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are cached by position in this adapter, so repeated calls return the same
            // instances instead of creating new ones.
            SparseArray<Fragment> fragments = fragmentCache;
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        fragment = new OpenVpnLogFragment();
                        break;

                    case 1:
                        fragment = new IKEv2LogFragment();
                        break;

                    case 2:
                        fragment = new ProxyLogFragment();
                        break;

                    default:
                        // getCount limits positions to 0–2, so this is reached only if protocols
                        // grows without a matching case.
                        throw new IllegalArgumentException("argument position = " + position + " is invalid");
                }
                fragment.setArguments(bundle);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return protocols[position];
        }
    }
}

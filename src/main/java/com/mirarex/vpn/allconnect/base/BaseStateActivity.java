package com.mirarex.vpn.allconnect.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mirarex.vpn.base.BaseActivity;

import java.util.ArrayList;

import vpn.connect.EventSubscriber;
import vpn.connect.VpnConnectManager;

/**
 * A base activity that watches the connect state
 */
public abstract class BaseStateActivity extends BaseActivity implements EventSubscriber {
    /**
     * Set on this base class but never read here; subclasses decide its use.
     */
    public Fragment activeState;

    public BaseStateActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList subscribers = VpnConnectManager.getInstance().nodeHistory;
        // Skips a second registration, so one state change never calls refreshState twice.
        if (!subscribers.contains(this)) {
            subscribers.add(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this activity from the singleton's list so it stops getting callbacks after it is
        // gone.
        VpnConnectManager.getInstance().nodeHistory.remove(this);
    }

    /**
     * Runs on every state change; by default it refreshes the location icon.
     */
    public void refreshState() {
        updateLocationIcon();
    }

    public void updateLocationIcon() {
    }

    /**
     * Called once the data the screen waits for (for example an IP lookup) has arrived.
     */
    public void onDataReady() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void onEvent2() {
        refreshState();
    }


}

package com.norvitix.vpn.allconnect.base;

import android.os.Bundle;

import com.norvitix.vpn.base.BaseActivity;

import app.rate.ui.RateFragment;
import app.vpn.connect.ConnectManager;

/**
 * A base activity that watches the connect state
 */
public abstract class BaseStateActivity extends BaseActivity implements ConnectManager.StateListener {
    /**
     * Set on this base class but never read here; subclasses decide its use.
     */
    public RateFragment activeState;

    public BaseStateActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConnectManager connectManager = ConnectManager.getInstance();
        // Skips a second registration, so one state change never calls refreshState twice.
        if (!connectManager.listeners.contains(this)) {
            connectManager.listeners.add(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this activity from the singleton's list so it stops getting callbacks after it is
        // gone.
        ConnectManager.getInstance().listeners.remove(this);
    }

    public abstract void refreshState();

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    public void stateChanged() {
        refreshState();
    }


}

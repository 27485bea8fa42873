/*
 * Shows a connection-failed screen that listens for network state and switches between three
 * display states. initViews finds the views and wires text links and buttons to the shared click
 * listener with codes 0 to 7. It then registers this activity with NetworkStateManager and asks it
 * to check the state. The callbacks showRetrying, showFailed and showConnected toggle the same
 * view fields and status text. The listener is removed in onDestroy, and back presses are
 * swallowed until a connected state has been shown.
 */
package com.norvitix.vpn.free.proxy.main;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mirarex.vpn.base.BaseActivity;
import com.ironsource.sdk.mediation.R;

import app.main2.ConnFailedClickListener;
import network.NetworkStateManager;
import network.NetworkStateManager.NetworkStateListener;
import resume.ResumeHelper;
import region.RegionUtils;

public class ConnFailedRefreshActivity extends BaseActivity implements NetworkStateListener {
    public View loadingView;
    /**
     * Starts false and is set only by showConnected; nothing resets it, so once a connected state
     * has been shown the back button stays enabled.
     */
    public boolean backAllowed = false;
    public View retryView;
    public TextView statusText;
    public View successView;
    public View progressBar;

    public ConnFailedRefreshActivity() {
        super(2131558432);
    }

    @Override
    public final void onCancel() {
    }

    /**
     * Hides only the progress bar and shows the success view; loadingView and retryView keep
     * whatever visibility they already had.
     */
    @Override
    public final void showConnected() {
        this.backAllowed = true;
        View view = this.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.successView;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        TextView textView = this.statusText;
        if (textView != null) {
            textView.setText(2131951687);
        }
    }

    /**
     * Each view is null-checked, so a view missing from the layout just skips its step instead of
     * failing the callback.
     */
    @Override
    public final void showFailed() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.retryView;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = this.progressBar;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
        View view4 = this.successView;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        }
        TextView textView = this.statusText;
        if (textView != null) {
            textView.setText(2131951686);
        }
    }

    /**
     * Sets exactly the same visibilities as showFailed; only the status text string differs.
     */
    @Override
    public final void showRetrying() {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.retryView;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = this.progressBar;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
        View view4 = this.successView;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        }
        TextView textView = this.statusText;
        if (textView != null) {
            textView.setText(2131951685);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back navigation is only allowed once showConnected() has run.
        if (this.backAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reported on every resume, not just the first.
        ResumeHelper.getInstance().markResumed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initViews, so this activity does not stay registered after it
        // is destroyed.
        NetworkStateManager.getInstance().removeListener(this);
    }

    @Override
    public final void initViews() {
        int i;
        TextView textView = (TextView) findViewById(2131363387);
        TextView textView2 = (TextView) findViewById(2131363388);
        TextView textView3 = (TextView) findViewById(2131363389);
        // Each of the three text views gets HTML-formatted text and its own listener code (0, 1,
        // 2); a view missing from the layout is skipped.
        if (textView != null) {
            textView.setText(Html.fromHtml(getString(2131951982)));
            textView.setOnClickListener(new ConnFailedClickListener(this, 0));
        }
        if (textView2 != null) {
            textView2.setText(Html.fromHtml(getString(2131951983)));
            textView2.setOnClickListener(new ConnFailedClickListener(this, 1));
        }
        if (textView3 != null) {
            textView3.setText(Html.fromHtml(getString(2131951984)));
            textView3.setOnClickListener(new ConnFailedClickListener(this, 2));
        }
        // Unlike the three text views, these views are not null-checked, so the layout must
        // contain them.
        findViewById(2131362086).setOnClickListener(new ConnFailedClickListener(this, 7));
        findViewById(2131362123).setOnClickListener(new ConnFailedClickListener(this, 4));
        View findViewById = findViewById(R.id.btnClose);
        findViewById.setOnClickListener(new ConnFailedClickListener(this, 5));
        // The close button shows 3000 ms after initViews, on the button's own message queue.
        findViewById.postDelayed(() -> findViewById.setVisibility(View.VISIBLE), 3000L);
        // These fields are assigned before addListener and checkState, so any callback from that
        // check finds them set.
        this.loadingView = findViewById(2131362189);
        this.retryView = findViewById(2131363317);
        this.statusText = (TextView) findViewById(2131363348);
        View findViewById2 = findViewById(2131362124);
        this.successView = findViewById2;
        findViewById2.setOnClickListener(new ConnFailedClickListener(this, 6));
        this.progressBar = findViewById(R.id.progressBar);
        // Registering first and checking second lets the state reported by checkState reach this
        // listener.
        NetworkStateManager.getInstance().addListener(this);
        NetworkStateManager.getInstance().checkState();
        View findViewById3 = findViewById(2131363080);
        // The promo view is shown only when RegionUtils reports promotions enabled; otherwise it
        // is GONE and takes no layout space.
        if (RegionUtils.isPromoEnabled()) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        findViewById3.setVisibility(i);
        findViewById(2131362140).setOnClickListener(new ConnFailedClickListener(this, 3));
    }
}

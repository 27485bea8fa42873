/*
 * Renders a connect button from an inflated layout that holds an icon and two circular progress
 * bars. A caller creates it from XML through the two-argument constructor, which inflates the
 * layout and binds all four children. updateState then chooses which bar shows and whether the
 * icon is activated. The two stop methods wind down a bar's indeterminate animation. The bars and
 * icon are public fields, so other code can also change them directly.
 */
package com.norvitix.vpn.free.proxy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvitix.vpn.free.proxy.R;
import com.norvitix.vpn.free.proxy.view.circular.CircularProgressBar;
import com.norvitix.vpn.free.proxy.view.circular.CircularProgressBarReverse;

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable;

import vpn.connect.ConnectState;

public class ConnectButtonView extends FrameLayout {

    public FrameLayout container;
    public ImageView icon;

    public CircularProgressBar progressBar;
    public CircularProgressBarReverse reverseProgressBar;

    public ConnectButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets the findViewById calls below resolve them.
        inflater.inflate(R.layout.connect_button_view, this);

        container = findViewById(R.id.container);

        icon = findViewById(R.id.icon);

        progressBar = findViewById(R.id.progress_bar);

        reverseProgressBar = findViewById(R.id.reverse_progress_bar);
        // Only the reverse bar is set to right-to-left; the forward bar keeps its inherited layout
        // direction.
        reverseProgressBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

    }

    public final void stopReverseProgressAnimation() {
        // The indeterminate drawable must be a CircularProgressDrawable, or this cast throws
        // ClassCastException.
        CircularProgressDrawable prog = (CircularProgressDrawable) reverseProgressBar.getIndeterminateDrawable();
        // Passing null gives progressiveStop no listener to call when the stop finishes.
        prog.progressiveStop(null);
    }

    public final void stopProgressAnimation() {
        // The same cast rule applies here: the forward bar's indeterminate drawable must be a
        // CircularProgressDrawable.
        CircularProgressDrawable prog = (CircularProgressDrawable) progressBar.getIndeterminateDrawable();
        prog.progressiveStop(null);
    }

    /**
     * The spinner turns while a connection is being set up, the reverse spinner while it is taken
     * down, and neither once it is up or off. The icon is activated only while connected.
     */
    public final void updateState(ConnectState state) {
        // LOADING counts as a starting state too; for example, TESTING shows the forward bar and
        // hides the reverse one.
        boolean starting = state == ConnectState.CONNECTING || state == ConnectState.LOADING
                || state == ConnectState.SELECTING || state == ConnectState.TESTING;
        progressBar.setVisibility(starting ? View.VISIBLE : View.GONE);
        // The two conditions never both hold, so at most one bar is visible; CONNECTED and any
        // state not listed hide both.
        reverseProgressBar.setVisibility(state == ConnectState.DISCONNECTING ? View.VISIBLE : View.GONE);
        icon.setActivated(state == ConnectState.CONNECTED);
    }
}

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

import app.ui.progress.IndeterminateProgressDrawable;

public class ConnectButtonView extends FrameLayout {

    public FrameLayout container;
    public ImageView icon;

    public CircularProgressBar progressBar;
    public CircularProgressBarReverse reverseProgressBar;

    /**
     * Only the attribute-set constructor exists, so this view is meant to be created from an XML
     * layout.
     */
    public ConnectButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children to this view, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.connect_button_view, this);

        container = findViewById(R.id.container);

        icon = findViewById(R.id.icon);

        progressBar = findViewById(R.id.progress_bar);

        reverseProgressBar = findViewById(R.id.reverse_progress_bar);
        // The reverse bar is forced right-to-left whatever the locale's layout direction.
        reverseProgressBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

    }

    public final void stopReverseProgressAnimation() {
        // The indeterminate drawable must be an IndeterminateProgressDrawable, or this cast throws
        // ClassCastException.
        IndeterminateProgressDrawable prog = (IndeterminateProgressDrawable) reverseProgressBar.getIndeterminateDrawable();
        prog.delegate.stop(null);
    }

    public final void stopProgressAnimation() {
        IndeterminateProgressDrawable prog = (IndeterminateProgressDrawable) progressBar.getIndeterminateDrawable();
        prog.delegate.stop(null);
    }
}

/*
 * Shows five rating stars. Tapping any star swaps it to rate_pop_star_light and plays an alpha
 * animation, whose listener receives this view, the star and a click flag. Attachment is tracked
 * in the attached field. Pending messages on the main-thread handler are dropped both at setup and
 * on detach. enableMask is a static helper that writes a mask flag and a snapshot of the try count
 * to AppPrefs, then shows a feedback toast.
 */
package com.norvitix.vpn.free.proxy.rate;

import app.ui.animation.DeferredTaskRunner;
import app.ui.animation.RateStarAnimationListener;
import app.ui.animation.TaskDispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.f;

import prefs.AppPrefs;

import io.nekohasekai.sfa.R;

import util.ToastUtils;

public class RateStarView extends FrameLayout implements View.OnClickListener {
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ImageView firstStar;
    public ImageView secondStar;
    public ImageView thirdStar;
    public ImageView fourthStar;
    public ImageView fifthStar;
    public View maskView;
    /**
     * Set on the first star tap; nothing in this class clears it.
     */
    public boolean clicked;
    public DeferredTaskRunner maskHelper;
    public boolean attached;

    public RateStarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_rate_star_view, this);
        firstStar = findViewById(R.id.star1);
        secondStar = findViewById(R.id.star2);
        thirdStar = findViewById(R.id.star3);
        fourthStar = findViewById(R.id.star4);
        fifthStar = findViewById(R.id.star5);

        firstStar.setOnClickListener(this);
        secondStar.setOnClickListener(this);
        thirdStar.setOnClickListener(this);
        fourthStar.setOnClickListener(this);
        fifthStar.setOnClickListener(this);

        maskView = findViewById(R.id.mask_view);
        // Created only after maskView and fifthStar are looked up, since it receives both.
        maskHelper = new DeferredTaskRunner(this, maskView, fifthStar);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Lights up the given star and plays its alpha animation.
     *
     * @param imageView Target which the user clicked.
     * @param isClick   If the star view is triggered by a click event.
     */
    public final void animateStar(final ImageView imageView, final boolean isClick) {
        // The image is swapped before the animation starts, so the animation plays on the lit
        // star.
        imageView.setImageResource(R.drawable.rate_pop_star_light);
        Animation alphaAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.aphla_anim);
        // Each call creates a fresh listener carrying this star and the isClick value.
        alphaAnimation.setAnimationListener(new RateStarAnimationListener(this, imageView, isClick, 0));
        imageView.startAnimation(alphaAnimation);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Posting defers the TaskDispatcher until after inflation has finished.
        firstStar.post(new TaskDispatcher(this, 0));
        // Everything after this point is skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        f.D();
    }

    @Override
    public final void onClick(View v) {
        // Set before the id checks, so any registered star marks the view as clicked.
        clicked = true;
        final int id = v.getId();
        if (id == R.id.star1) {
            animateStar(firstStar, true);
        } else if (id == R.id.star2) {
            animateStar(secondStar, true);
        } else if (id == R.id.star3) {
            animateStar(thirdStar, true);
        } else if (id == R.id.star4) {
            animateStar(fourthStar, true);
        } else if (id == R.id.star5) {
            animateStar(fifthStar, true);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Drops pending handler work so it does not run after the view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    public static void enableMask(RateStarView rateStarView) {
        // The two edits are applied separately and asynchronously by apply(), so they are not
        // written as one atomic pair.
        SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
        editor.putBoolean("is_mask_key", true);
        editor.apply();

        // The try count, defaulting to 0, is stored under mask_start_times_key as a long; for
        // example, a count of 3 is stored as 3L.
        int nowRateTryTimes = AppPrefs.getPrefs().getInt("rate_try_show_times_key", 0);
        SharedPreferences.Editor editor2 = AppPrefs.getPrefs().edit();
        editor2.putLong("mask_start_times_key", nowRateTryTimes);
        editor2.apply();

        ToastUtils.show(rateStarView.getContext(), R.string.rate_feedback_tips);
    }
}

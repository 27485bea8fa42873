/*
 * Five-star rating dialog. The constructor inflates the layout and binds the close button and each
 * star to a MaskClickListener. It stores a DeferredTaskRunner built from the container and the
 * fifth star in a static field, and posts a GlobalActionRunnable to the first star's queue.
 * Tapping a star calls animateImage, which swaps the star's image and plays an animation reported
 * to a RateStarAnimationListener. The static flags and the shared main-thread handler carry state
 * between the dialog, its listeners and its runners, and onStop sets dismissed and drops pending
 * handler work.
 */
package app.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import io.nekohasekai.sfa.R;

import app.dispatch2.GlobalActionRunnable;
import app.ui.animation.DeferredTaskRunner;
import app.ui.animation.RateStarAnimationListener;
import prefs.AppPrefs;
import base.BaseDialog;
import util.ToastUtils;

/**
 * Five-star rating dialog.
 */
public final class MaskDialog extends BaseDialog {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;
    /**
     * Static and shared by every instance, so clearing it in one dialog also drops callbacks
     * queued by any other.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public final View container;
    public static DeferredTaskRunner animator;
    /**
     * Each new dialog resets this to false, and onStop sets it true.
     */
    public static boolean dismissed = false;
    public static boolean clicked = false;
    public MaskDialog(Activity activity) {
        super(activity, R.style.Theme_App_Dialog);
        this.setCancelable(false);
        super.autoDismiss = true;
        this.setContentView(2131558800);
        View closeBtn = this.findViewById(com.ironsource.sdk.mediation.R.id.btnClose);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new MaskClickListener(this, 0));
        }
        dismissed = false;
        this.firstImage = findViewById(R.id.star1);
        this.secondImage = findViewById(R.id.star2);
        this.thirdImage = findViewById(R.id.star3);
        this.fourthImage = findViewById(R.id.star4);
        this.fifthImage = findViewById(R.id.star5);

        if (firstImage != null) {
            firstImage.setOnClickListener(new MaskClickListener(this, 1));
        }
        if (secondImage != null) {
            secondImage.setOnClickListener(new MaskClickListener(this, 2));
        }
        if (thirdImage != null) {
            thirdImage.setOnClickListener(new MaskClickListener(this, 3));
        }
        if (fourthImage != null) {
            fourthImage.setOnClickListener(new MaskClickListener(this, 4));
        }

        if (fifthImage != null) {
            fifthImage.setOnClickListener(new MaskClickListener(this, 5));
        }
        this.container = this.findViewById(2131363508);
        // Static, so the newest dialog replaces any runner left by a previous instance.
        MaskDialog.animator = new DeferredTaskRunner(this, container, fifthImage);
        // Clears callbacks left on the shared handler by an earlier dialog before new work is
        // scheduled.
        handler.removeCallbacksAndMessages(null);
        if (firstImage != null) {
            firstImage.post(new GlobalActionRunnable(this, 13));
        }
        com.bumptech.glide.f.D();

    }

    public final void animateImage(ImageView image, boolean isFinal) {
        image.setImageResource(2131231759);
        Animation starAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.aphla_anim);
        starAnimation.setAnimationListener(new RateStarAnimationListener(this, image, isFinal, 1));
        image.startAnimation(starAnimation);
    }

    @Override
    public final void onStop() {
        MaskDialog.dismissed = true;
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Sets is_mask_key to true and copies the current rate_try_show_times_key count (default 0)
     * into mask_start_times_key as a long, so a count of 3 is saved as 3L. It then shows the
     * feedback toast.
     */
    public static void markMasked(MaskDialog dialog) {
        SharedPreferences.Editor edit = AppPrefs.get().edit();
        edit.putBoolean("is_mask_key", true);
        edit.apply();
        long tryTimes = (long) AppPrefs.get().getInt("rate_try_show_times_key", 0);
        SharedPreferences.Editor edit2 = AppPrefs.get().edit();
        edit2.putLong("mask_start_times_key", tryTimes);
        edit2.apply();

        ToastUtils.show(dialog.getContext(), R.string.rate_feedback_tips);
    }

}

/*
 * Drives the five-star rating sequences of the star view (kind 0) and the mask dialog (any other
 * kind) from view Animation callbacks. Each star's listener knows its ImageView and whether its
 * animation is the entering one; start callbacks act only when entering and end callbacks only
 * when not. On an entering start, the stars before the animated one are set to one image resource
 * and those after it to another, then the host is masked; the fifth star instead stores
 * has_rate_good_key as true and hides or dismisses the host. Exit animations chain: each star's
 * end starts the next star's exit, and the fifth resets all stars and posts a follow-up runnable
 * after 300 ms.
 */
package app.ui.animation;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.dialog.MaskDialog;

import com.norvitix.vpn.free.proxy.rate.RateStarView;

import prefs.AppPrefs;

public final class RateStarAnimationListener implements Animation.AnimationListener {
    /**
     * 0 selects the RateStarView branches and every other value selects MaskDialog, so host must
     * be of the matching type.
     */
    public final int kind;
    public final KeyEvent.Callback host;
    /**
     * Its id tells which of the five star positions this listener belongs to; ids outside those
     * five do nothing.
     */
    public final ImageView view;
    /**
     * True for the entering animation, handled in onAnimationStart; false for the exit animation,
     * handled in onAnimationEnd.
     */
    public final boolean entering;

    public RateStarAnimationListener(KeyEvent.Callback host, ImageView view, boolean entering, int kind) {
        this.kind = kind;
        this.host = host;
        this.view = view;
        this.entering = entering;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0 -> {
                int id = view.getId();
                // Entering animations are handled at start, so only exit animations continue here.
                if (entering) return;
                RateStarView host = (RateStarView) this.host;
                // Each of the first four ids starts the exit of the following star, so one star's
                // exit ending triggers the next, up to the fifth.
                if (id == 2131362986) {
                    host.animateStar(host.secondStar, false);
                } else if (id == 2131362987) {
                    host.animateStar(host.thirdStar, false);
                } else if (id == 2131362988) {
                    host.animateStar(host.fourthStar, false);
                } else if (id == 2131362989) {
                    host.animateStar(host.fifthStar, false);
                } else if (id == 2131362990) {
                    // After the fifth star, every star is set to resource 2131231758 and the
                    // host's maskHelper is posted after 300 ms.
                    host.firstStar.setImageResource(2131231758);
                    host.secondStar.setImageResource(2131231758);
                    host.thirdStar.setImageResource(2131231758);
                    host.fourthStar.setImageResource(2131231758);
                    host.fifthStar.setImageResource(2131231758);
                    host.handler.postDelayed(host.maskHelper, 300);
                }
            }
            default -> {
                int id = view.getId();
                if (entering) return;
                MaskDialog host = (MaskDialog) this.host;
                // Same chain as kind 0, but a null star image is skipped, so a missing next star
                // stops the chain at that point.
                if (id == 2131362986) {
                    if (host.secondImage != null) {
                        host.animateImage(host.secondImage, false);
                    }
                } else if (id == 2131362987) {
                    if (host.thirdImage != null) {
                        host.animateImage(host.thirdImage, false);
                    }
                } else if (id == 2131362988) {
                    if (host.fourthImage != null) {
                        host.animateImage(host.fourthImage, false);
                    }
                } else if (id == 2131362989) {
                    if (host.fifthImage != null) {
                        host.animateImage(host.fifthImage, false);
                    }
                } else if (id == 2131362990) {
                    if (host.firstImage != null) {
                        host.firstImage.setImageResource(2131231758);
                    }
                    if (host.secondImage != null) {
                        host.secondImage.setImageResource(2131231758);
                    }
                    if (host.thirdImage != null) {
                        host.thirdImage.setImageResource(2131231758);
                    }
                    if (host.fourthImage != null) {
                        host.fourthImage.setImageResource(2131231758);
                    }
                    if (host.fifthImage != null) {
                        host.fifthImage.setImageResource(2131231758);
                    }
                    // Posted even when some images are null, using MaskDialog's static handler and
                    // animator.
                    MaskDialog.handler.postDelayed(MaskDialog.animator, 300);
                }
            }

        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }


    @Override
    public void onAnimationStart(Animation animation) {
        switch (kind) {
            case 0 -> {
                int id = this.view.getId();
                // Exit animations are handled in onAnimationEnd, so only entering ones act here.
                if (!this.entering) return;
                RateStarView host = (RateStarView) this.host;
                // For the star at position n, stars 1 to n-1 get resource 2131231759 and stars n+1
                // to 5 get 2131231758; the animated star is left as is. E.g. the third id sets
                // stars 1 and 2 to 2131231759 and stars 4 and 5 to 2131231758.
                if (id == 2131362986) {
                    host.secondStar.setImageResource(2131231758);
                    host.thirdStar.setImageResource(2131231758);
                    host.fourthStar.setImageResource(2131231758);
                    host.fifthStar.setImageResource(2131231758);
                    // The mask step is reached for positions one to four only; the fifth position
                    // takes the branch below.
                    RateStarView.enableMask(host);
                } else if (id == 2131362987) {
                    host.firstStar.setImageResource(2131231759);
                    host.thirdStar.setImageResource(2131231758);
                    host.fourthStar.setImageResource(2131231758);
                    host.fifthStar.setImageResource(2131231758);
                    RateStarView.enableMask(host);
                } else if (id == 2131362988) {
                    host.firstStar.setImageResource(2131231759);
                    host.secondStar.setImageResource(2131231759);
                    host.fourthStar.setImageResource(2131231758);
                    host.fifthStar.setImageResource(2131231758);
                    RateStarView.enableMask(host);
                } else if (id == 2131362989) {
                    host.firstStar.setImageResource(2131231759);
                    host.secondStar.setImageResource(2131231759);
                    host.thirdStar.setImageResource(2131231759);
                    host.fifthStar.setImageResource(2131231758);
                    RateStarView.enableMask(host);
                } else if (id == 2131362990) {
                    host.firstStar.setImageResource(2131231759);
                    host.secondStar.setImageResource(2131231759);
                    host.thirdStar.setImageResource(2131231759);
                    host.fourthStar.setImageResource(2131231759);
                    com.bumptech.glide.f.q(host.getContext());
                    // The flag is written with apply, which returns before the write reaches
                    // storage; the star view is then hidden with GONE.
                    SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
                    editor.putBoolean("has_rate_good_key", true);
                    editor.apply();
                    host.setVisibility(View.GONE);
                }
            }
            default -> {
                int id = view.getId();
                if (!entering) return;
                MaskDialog host = (MaskDialog) this.host;
                // Same pattern as kind 0, with a null check on every image; positions one to four
                // end with MaskDialog.markMasked.
                if (id == 2131362986) {
                    if (host.secondImage != null) {
                        host.secondImage.setImageResource(2131231758);
                    }
                    if (host.thirdImage != null) {
                        host.thirdImage.setImageResource(2131231758);
                    }
                    if (host.fourthImage != null) {
                        host.fourthImage.setImageResource(2131231758);
                    }
                    if (host.fifthImage != null) {
                        host.fifthImage.setImageResource(2131231758);
                    }
                    MaskDialog.markMasked(host);
                } else if (id == 2131362987) {
                    if (host.firstImage != null) {
                        host.firstImage.setImageResource(2131231759);
                    }
                    if (host.thirdImage != null) {
                        host.thirdImage.setImageResource(2131231758);
                    }
                    if (host.fourthImage != null) {
                        host.fourthImage.setImageResource(2131231758);
                    }
                    if (host.fifthImage != null) {
                        host.fifthImage.setImageResource(2131231758);
                    }
                    MaskDialog.markMasked(host);
                } else if (id == 2131362988) {
                    if (host.firstImage != null) {
                        host.firstImage.setImageResource(2131231759);
                    }
                    if (host.secondImage != null) {
                        host.secondImage.setImageResource(2131231759);
                    }
                    if (host.fourthImage != null) {
                        host.fourthImage.setImageResource(2131231758);
                    }
                    if (host.fifthImage != null) {
                        host.fifthImage.setImageResource(2131231758);
                    }
                    MaskDialog.markMasked(host);
                } else if (id == 2131362989) {
                    if (host.firstImage != null) {
                        host.firstImage.setImageResource(2131231759);
                    }
                    if (host.secondImage != null) {
                        host.secondImage.setImageResource(2131231759);
                    }
                    if (host.thirdImage != null) {
                        host.thirdImage.setImageResource(2131231759);
                    }
                    if (host.fifthImage != null) {
                        host.fifthImage.setImageResource(2131231758);
                    }
                    MaskDialog.markMasked(host);
                } else if (id == 2131362990) {
                    if (host.firstImage != null) {
                        host.firstImage.setImageResource(2131231759);
                    }
                    if (host.secondImage != null) {
                        host.secondImage.setImageResource(2131231759);
                    }
                    if (host.thirdImage != null) {
                        host.thirdImage.setImageResource(2131231759);
                    }
                    if (host.fourthImage != null) {
                        host.fourthImage.setImageResource(2131231759);
                    }
                    com.bumptech.glide.f.q(host.getContext());
                    SharedPreferences.Editor editor = AppPrefs.getPrefs().edit();
                    editor.putBoolean("has_rate_good_key", true);
                    editor.apply();
                    // The optional callback is confirmed before the dialog is dismissed.
                    if (host.callback != null) {
                        host.callback.onConfirm();
                    }
                    host.dismiss();
                }
            }

        }
    }
}

/*
 * Counts down from a given number of milliseconds in one-second ticks, writing the whole seconds
 * left into the view model's error LiveData and finishing with 0.
 */
package account;

import android.os.CountDownTimer;

public final class SecondsCountdown extends CountDownTimer {
    public final CodeViewModel mViewModel;

    @Override
    public final void onFinish() {
        this.mViewModel.error.setValue(0L);
    }

    @Override
    public final void onTick(long millisLeft) {
        // Integer division rounds down, so 2500 ms left is shown as 2.
        this.mViewModel.error.setValue(millisLeft / 1000);
    }

    public SecondsCountdown(CodeViewModel codeViewModel, long millis) {
        super(millis, 1000);
        this.mViewModel = codeViewModel;
    }
}

/*
 * Holds the loading, error and result flags plus an optional countdown timer for a code-entry
 * screen. resultStateFlow and statusFlow return the resultState object and stateFlow returns
 * loadingState, so an emit on one is seen through its aliases. When the view model is cleared, any
 * timer it holds is cancelled.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class CodeViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    @JvmField
    val error = MutableLiveData<Long>()
    val loadingState = MutableStateFlow(false)
    val resultState = MutableStateFlow(false)
    val resultStateFlow = resultState

    @JvmField
    var countDownTimer: SecondsCountdown? = null

    // Names the email-verify screen and its collectors use for the members above.
    val statusFlow get() = resultState
    val stateFlow get() = loadingState
    var countdownTimer: SecondsCountdown?
        get() = countDownTimer
        set(value) {
            countDownTimer = value
        }

    init {
        loading.value = false
    }

    override fun onCleared() {
        super.onCleared()

        // The ?. call skips cancel when no timer was ever assigned.
        countDownTimer?.cancel()
    }
}

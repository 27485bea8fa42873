package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class CodeViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()
    val loadingState = MutableStateFlow(false)
    val resultState = MutableStateFlow(false)
    /**
     * resultStateFlow is the same object as resultState, so either name can emit.
     */
    val resultStateFlow = resultState

    var countDownTimer: SecondsCountdown? = null

    init {
        loading.value = false
    }

    override fun onCleared() {
        super.onCleared()

        // Stops any running countdown so it does not outlive this ViewModel.
        countDownTimer?.cancel()
    }
}

/*
 * Holds the email-login state: the entered email and code, plus state flows that this package's
 * job functions emit into and screens collect. Each public property and its getter alias share one
 * MutableStateFlow.
 */
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class AccountViewModel(application: Application) : AndroidViewModel(application) {
    val loginResult = MutableLiveData<Boolean>().apply { value = false }
    @JvmField
    var email: String = ""
    var otp: String = ""

    private val _loginStatus = MutableStateFlow(false)
    val loginStatus = _loginStatus

    private val _sendEmailStatus = MutableStateFlow(false)
    val sendEmailStatus = _sendEmailStatus

    /**
     * Attempt marker: loginWithOtp resets it to 0 before each request and sets it to -1 when the
     * request throws.
     */
    private val _loginAttempts = MutableStateFlow(0)
    val loginAttempts = _loginAttempts

    // Names the collectors use for the flows above.
    val statusFlow get() = loginStatus
    val sendEmailStatusFlow get() = sendEmailStatus
    val loginAttemptsFlow get() = loginAttempts
}

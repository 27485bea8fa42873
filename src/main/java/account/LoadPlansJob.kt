package account

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPlans(viewModel: AccountViewModel2) {
    // Runs loadDeviceList on the IO dispatcher and suspends until it finishes.
    withContext(Dispatchers.IO) {
        loadDeviceList(viewModel)
    }
}

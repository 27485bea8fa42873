package account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPlans(viewModel: AccountViewModel2) {
    // Runs the device-list loader on the IO dispatcher and suspends until it finishes.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, DeviceListLoader(viewModel, null) as suspend CoroutineScope.() -> Unit)
}

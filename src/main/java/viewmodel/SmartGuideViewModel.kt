package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import model.AppInfo
import prefs.RouterSettings
import kotlin.concurrent.thread

/** SmartGuideActivity's app row: the installed apps of the saved per-app list, read off the main thread. */
class SmartGuideViewModel(application: Application) : AndroidViewModel(application) {

    val apps = MutableLiveData<List<AppInfo>>()

    fun loadApps() {
        thread {
            val saved = RouterSettings.savedApps()
            apps.postValue(RouterSettings.installedApps(getApplication()).filter { saved.contains(it.packageName) })
        }
    }

    fun refreshApps() = loadApps()
}

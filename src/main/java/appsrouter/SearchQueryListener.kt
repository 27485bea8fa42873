package appsrouter

import androidx.appcompat.widget.SearchView
import com.norvitix.vpn.free.proxy.router.AppsRouterActivity

/**
 * Filters the app list as the search text changes or is submitted.
 */
class SearchQueryListener(val activity: AppsRouterActivity) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        activity.filterApps(query ?: "")
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        activity.filterApps(newText ?: "")
        return true
    }
}

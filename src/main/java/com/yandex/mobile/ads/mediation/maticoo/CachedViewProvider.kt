package com.yandex.mobile.ads.mediation.maticoo

import android.content.Context
import android.view.View

/**
 * This class caches the view created by the delegate [ViewFactory].
 */
class CachedViewProvider<T : View>(
    private val delegate: ViewFactory<out T>,
) : ViewFactory<T> {

    /**
     * Holds at most one view, created lazily by getView and dropped by clear.
     */
    private var cachedView: T? = null

    /**
     * @return The cached view or null if it was not created yet.
     */
    fun getCachedView() = cachedView

    /**
     * Clears the view cache.
     */
    fun clear() {
        cachedView = null
    }

    /**
     * Creates a View by the delegate passed to the constructor and caches it.
     *
     * @return The cached view, or the newly created one.
     */
    override fun getView(
        context: Context,
    ): T {
        // Once cached, the same view is returned until clear, even if a different context is
        // passed.
        cachedView?.let { nonNullCachedView ->
            return nonNullCachedView
        }
        return delegate.getView(context).also {
            cachedView = it
        }
    }
}

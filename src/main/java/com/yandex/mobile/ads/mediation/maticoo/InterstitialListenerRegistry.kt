/*
 * Keeps a set of weakly held interstitial event listeners for each instance id in a concurrent map
 * and fans display events out to them. A listener that has been garbage collected is skipped,
 * because ref.get() then returns null.
 */
package com.yandex.mobile.ads.mediation.maticoo

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class InterstitialListenerRegistry {

    private val listenersByInstanceId =
        ConcurrentHashMap<String, MutableSet<WeakReference<InterstitialEventListener>>>()

    fun removeAndDispatchDismissed(instanceId: String) {
        // The entry is removed before listeners are called, so later shown or clicked events for
        // this id find no listeners.
        listenersByInstanceId.remove(instanceId)?.forEach { ref -> ref.get()?.onDismissed(instanceId) }
    }

    fun dispatchShown(instanceId: String) {
        listenersByInstanceId[instanceId]?.forEach { it.get()?.onShown(instanceId) }
    }

    fun addListener(instanceId: String, listener: InterstitialEventListener) {
        listenersByInstanceId
            .getOrPut(instanceId) { ConcurrentHashMap.newKeySet() }
            .add(WeakReference(listener))
    }

    fun removeListener(instanceId: String, listener: InterstitialEventListener) {
        listenersByInstanceId[instanceId]?.removeIf { it.get() == listener }
        if (listenersByInstanceId[instanceId]?.isEmpty() == true) {
            listenersByInstanceId.remove(instanceId)
        }
    }

    fun dispatchClicked(instanceId: String) {
        listenersByInstanceId[instanceId]?.forEach { it.get()?.onClicked(instanceId) }
    }
}

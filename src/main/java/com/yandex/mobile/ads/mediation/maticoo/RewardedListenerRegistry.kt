/*
 * Holds a concurrent set of weak references to rewarded event listeners for each instance id, and
 * sends rewarded, shown, clicked and dismissed events to each listener that is still reachable.
 * The sets come from ConcurrentHashMap.newKeySet, so adding or removing a listener during a
 * dispatch does not throw.
 */
package com.yandex.mobile.ads.mediation.maticoo

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class RewardedListenerRegistry {

    private val listenersByInstanceId =
        ConcurrentHashMap<String, MutableSet<WeakReference<RewardedEventListener>>>()

    fun removeAndDispatchDismissed(instanceId: String) {
        listenersByInstanceId.remove(instanceId)?.forEach { ref ->
            ref.get()?.onDismissed(instanceId)
        }
    }

    fun dispatchShown(instanceId: String) {
        listenersByInstanceId[instanceId]?.forEach { it.get()?.onShown(instanceId) }
    }

    fun dispatchRewarded(instanceId: String) {
        listenersByInstanceId[instanceId]?.forEach { it.get()?.onRewarded(instanceId) }
    }

    fun addListener(instanceId: String, listener: RewardedEventListener) {
        listenersByInstanceId
            .getOrPut(instanceId) { ConcurrentHashMap.newKeySet() }
            .add(WeakReference(listener))
    }

    fun removeListener(instanceId: String, listener: RewardedEventListener) {
        // Matches listeners by equality of the referent. Once a set is emptied it is dropped, so
        // the map keeps no empty entries, and a later add creates a new set.
        listenersByInstanceId[instanceId]?.removeIf { it.get() == listener }
        if (listenersByInstanceId[instanceId]?.isEmpty() == true) {
            listenersByInstanceId.remove(instanceId)
        }
    }

    fun dispatchClicked(instanceId: String) {
        listenersByInstanceId[instanceId]?.forEach { it.get()?.onClicked(instanceId) }
    }
}

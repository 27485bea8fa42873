/*
 * Keeps weakly referenced load listeners per instance id and fans a single load result out to
 * them. Listeners join with addListener and leave with removeListener; notifyReady or notifyFailed
 * delivers one outcome and then drops every listener for that id, so each registration hears at
 * most one result. Map access goes through one lock shared by every registry, and callbacks run
 * after that lock is released.
 */
package com.yandex.mobile.ads.mediation.maticoo

import com.monetization.ads.mediation.base.MediatedAdRequestError
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet

/**
 * Remaps ad request listener to WeakReference internally.
 * Used for Maticoo adapter internally.
 * Thread safe.
 */
class ListenerRegistry {

    /**
     * Sets are created on first use per id; entries whose listener has been garbage collected stay
     * until a remove or notify call clears them.
     */
    private val listenersByInstance = HashMap<String, MutableSet<WeakReference<ListenerCallback>>>()
    private val errorFactory = ErrorFactory()

    fun addListener(instanceId: String, listener: ListenerCallback) {
        synchronized(LOCK) {
            var listeners = listenersByInstance[instanceId]
            if (listeners == null) {
                listeners = Collections.synchronizedSet(HashSet())
                listenersByInstance[instanceId] = listeners
            }
            // Adding the same listener twice stores it twice, because each new WeakReference is a
            // distinct set element.
            listeners.add(WeakReference(listener))
        }
    }

    fun removeListener(instanceId: String, listener: ListenerCallback) {
        synchronized(LOCK) {
            val listeners = listenersByInstance[instanceId] ?: return
            val iterator = listeners.iterator()
            while (iterator.hasNext()) {
                val ref = iterator.next()
                // Cleared references are pruned together with the matching listener; an id whose
                // set becomes empty keeps its empty entry.
                if (ref.get().let { it == null || it == listener }) {
                    iterator.remove()
                }
            }
        }
    }

    fun notifyFailed(
        instanceId: String,
        code: Int,
        message: String?,
    ) {
        val received =
            ArrayList<ListenerCallback>()
        synchronized(LOCK) {
            listenersByInstance[instanceId]?.let {
                // The set is copied before reading, and references whose listener was collected
                // are skipped.
                received.addAll(ArrayList(it).mapNotNull { ref -> ref.get() })
                listenersByInstance.remove(instanceId)
            }
        }

        val error = errorFactory.create(
            errorCode = code,
            errorMessage = message,
        )
        // Listeners are called outside the lock, so a slow callback does not hold up other threads
        // using any registry.
        for (listener in received) {
            listener.onFailedToLoad(
                instanceId = instanceId,
                error = error,
            )
        }
    }

    fun notifyReady(
        instanceId: String,
    ) {
        val received =
            ArrayList<ListenerCallback>()
        synchronized(LOCK) {
            listenersByInstance[instanceId]?.let {
                received.addAll(ArrayList(it).mapNotNull { ref -> ref.get() })
                listenersByInstance.remove(instanceId)
            }
        }

        for (listener in received) {
            listener.onLoaded(
                instanceId = instanceId,
            )
        }
    }

    private companion object {
        /**
         * Living in the companion, this one lock guards every ListenerRegistry instance.
         */
        private val LOCK = Any()
    }
}

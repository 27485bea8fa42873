/*
 * Bundles a kind code with two untyped slots, first and second, and gives them a different meaning
 * for each role the object plays. The constructor chosen fills the slots, and only the methods for
 * that role work afterwards, because each method casts the slots to the types it expects. The
 * roles are: a type-checking context that mostly hands off to ek.g_2, a flow whose collect
 * branches on kind, a task continuation that deletes or sends cached crash reports, a locked
 * linked queue, a JSON installation store, a cross-process file lock, a backend registry, a
 * bucketed class registry and a per-Lifecycle RequestManager cache. Some roles build state lazily
 * in a slot on first use, such as the data file in getDataFile and the backend map in
 * getBackendFactory.
 */
package app.firebase

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Bundle
import android.util.Log
import androidx.collection.ArrayMap
import androidx.core.util.Preconditions
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import dk.b1_2
import dk.n0_2
import dk.q0
import dk.r0_2
import f7.l0_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext
import nj.o0
import oi.p0_2
import org.json.JSONException
import org.json.JSONObject
import tk.j1_2
import tk.w0_2

/**
 * The slots are mutable and untyped, so a method called on an object built for another role fails
 * with a ClassCastException at its first cast rather than at construction.
 */
class MultiTypeHolder(
    val kind: Int,
    var first: Any?,
    var second: Any?
) : p_2, ek.b, tl.b, tk.i_2, w0_2, SuccessContinuation<Any?, Any?>, y4.c {

    /**
     * The flag is ignored; both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)
    constructor(context: Context, kind: Int) : this(kind, context, null)
    /**
     * The flag is ignored; this gives kind 22 with both slots null, the same as the Int
     * constructor with 22.
     */
    constructor(flag: Boolean) : this(22, null, null)

    /**
     * Kind 1 keeps the private "odt_storage" SharedPreferences in first and an object built by w_2
     * in second.
     */
    constructor(context: Context) : this(
        kind = 1,
        first = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE),
        second = com.google.firebase.messaging.w_2(13)
    )

    /**
     * The when replaces the nulls set by the primary constructor. For example, kind 21 gives the
     * bucket name list and the bucket map that getOrAddBucketEntries and getResourceClasses need,
     * and kind 26 gives two counters starting at 0. Any kind not listed gets an empty HashMap in
     * first and null in second.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            20 -> {
                first = AtomicReference<Any?>()
                second = ArrayMap<Any?, Any?>()
            }
            21 -> {
                first = ArrayList<Any?>()
                second = HashMap<Any?, Any?>()
            }
            22 -> {
                first = null
                second = null
            }
            26 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            else -> {
                first = HashMap<Any?, Any?>()
                second = null
            }
        }
    }

    /**
     * Kind 6 serves L, which reads first as an optional substitution map and second as the
     * equality axioms.
     */
    constructor(substitution: HashMap<*, *>?, equalityAxioms: ek.c) : this(6, substitution, equalityAxioms)

    /**
     * Kind 2 keeps the iterator over the extension entries in first and its current entry in
     * second. Second stays null when there are no entries, so writeUntil then returns at once.
     */
    constructor(extensions: nj.l_2) : this(2, null, null) {
        val fieldSet = extensions.b
        val iterator = (fieldSet.a.entries as d5.x_2).iterator()
        this.first = iterator
        if (iterator.hasNext()) second = iterator.next() as Map.Entry<*, *>
    }

    /**
     * Kind 12 keeps the Lifecycle-to-RequestManager map that getOrCreateRequestManager reads and
     * fills.
     */
    constructor(factory: o5.a_2) : this(12, HashMap<Lifecycle, RequestManager>(), factory)
    /**
     * Kind 11 keeps the app in second; getDataFile later puts the data file in first.
     */
    constructor(app: j5.g_2) : this(11, null, app)

    /**
     * The argument must hold a Context in first. A non-zero resource id marks Unity and stores its
     * version string. Otherwise the presence of a known Flutter asset marks Flutter with a null
     * version. When neither is found, both slots are null.
     */
    constructor(instance: MultiTypeHolder) : this(14, null, null) {
        val id = w5.f.d(instance.first as Context,
            "com.google.firebase.crashlytics.unity_version", "string")
        val context = instance.first as Context
        if (id != 0) {
            first = "Unity"
            val version = context.resources.getString(id)
            second = version
            val message = "Unity Editor version is: $version"
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
        } else {
            // The asset is opened only to test that it exists; any IOException counts as absent.
            val bool = try {
                val assets = context.assets
                if (assets != null) {
                    val inputStream = assets.open(
                        "flutter_assets/NOTICES.Z"
                    )
                    inputStream?.close()
                    true
                } else {
                    false
                }
            } catch (e: IOException) {
                false
            }
            if (bool) {
                first = "Flutter"
                second = null
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v(
                        "FirebaseCrashlytics",
                        "Development platform is: Flutter", null
                    )
                }
            } else {
                first = null
                second = null
            }
        }
    }

    /**
     * Kind 24 supplies then with the task to chain in first and the controller in second.
     */
    constructor(controller: w5.k_2, task: Task<*>) : this(24, task, controller)

    /**
     * Kind 19 takes the else branch of collect, which wraps the collector together with this
     * action.
     */
    constructor(upstream: w0_2, action: yh.c) : this(19, upstream, action as rh.i_2)

    /**
     * The check throws IllegalArgumentException when lower.a exceeds upper.a; for example, bounds
     * with a = 3 and a = 5 are accepted, while 5 and 3 are rejected.
     */
    constructor(lower: t3.j_2, upper: t3.j_2) : this(13, null, null) {
        Preconditions.checkArgument(lower.a <= upper.a)
        this.first = lower
        this.second = upper
    }

    /**
     * This method and most type-query methods below hand off directly to ek.g_2; those that pass
     * this let the helper call back into the other queries.
     */
    override fun P(argument: q0): b1_2 {
        return ek.g_2.r(argument)
    }

    override fun X(type: gk.c): b1_2 {
        return ek.g_2.P(type)
    }

    override fun q(simpleType: gk.d_2): gk.b? {
        return ek.g_2.e(this, simpleType)
    }

    override fun D(typeConstructor: gk.f): Boolean {
        return ek.g_2.D(typeConstructor)
    }

    override fun i0(marker: gk.b): b1_2 {
        return ek.g_2.O(marker)
    }

    /**
     * A simple type is used as it is; otherwise the lower bound from w is used, and the
     * constructor of the result is returned.
     */
    override fun U(type: gk.c): n0_2 {
        val simpleType = ek.g_2.h(type)
        return ek.g_2.W(simpleType ?: w(type))
    }

    override fun d(marker: gk.b): Boolean {
        return ek.g_2.J(marker)
    }

    override fun b(simpleType: gk.d_2): ek.a_2 {
        return ek.g_2.U(this, simpleType)
    }

    override fun f(typeConstructor: gk.f): Int {
        return ek.g_2.R(typeConstructor)
    }

    /**
     * A simple type counts its arguments through ek.g_2, and a gk.a_2 list uses its own size. Any
     * other argument list type throws IllegalStateException.
     */
    override fun H(arguments: gk.e): Int {
        if (arguments is gk.d_2) {
            return ek.g_2.c(arguments)
        }
        if (arguments !is gk.a_2) {
            throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
        return arguments.size
    }

    override fun k(typeConstructor: gk.f): Collection<gk.d_2> {
        return ek.g_2.V(typeConstructor)
    }

    /**
     * True only for instances of qj.a_2.
     */
    override fun V(receiver: gk.b): Boolean {
        return receiver is qj.a_2
    }

    override fun W(receiver: p0_2): Int {
        val variance = receiver.o()
        return fi.h0_2.R(variance)
    }

    override fun a0(argument: q0): Int {
        return ek.g_2.t(argument)
    }

    override fun S(typeConstructor: gk.f, index: Int): p0_2 {
        return ek.g_2.q(typeConstructor, index)
    }

    /**
     * The index is not checked here; Y is the bounds-checked variant.
     */
    override fun j0(arguments: gk.e, index: Int): q0 {
        if (arguments is gk.d_2) {
            return ek.g_2.p(arguments, index)
        }
        if (arguments !is gk.a_2) {
            throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
        return arguments[index] as q0
    }

    override fun R(value: qj.b): q0 {
        return ek.g_2.T(value)
    }

    override fun a(type: gk.c): r0_2 {
        return ek.g_2.i(type)
    }

    /**
     * True only when the type is simple and f finds a not-null wrapper for it; a flexible type
     * gives false.
     */
    override fun g0(type: gk.c): Boolean {
        val simpleType = ek.g_2.h(type)
        val notNullType = if (simpleType != null) {
            ek.g_2.f(simpleType)
        } else {
            null
        }
        return notNullType != null
    }

    /**
     * Prefers the Y bound of a flexible type. Otherwise the type itself must be simple, because
     * the !! throws a NullPointerException when h returns null.
     */
    override fun t(type: gk.c): dk.c0_2 {
        val flexibleType = ek.g_2.g(type)
        if (flexibleType != null) {
            val bound = ek.g_2.Y(flexibleType)
            if (bound != null) {
                return bound
            }
        }
        return ek.g_2.h(type)!!
    }

    /**
     * Same shape as t but takes the N bound, which is what U and p use as the fallback.
     */
    override fun w(type: gk.c): dk.c0_2 {
        val flexibleType = ek.g_2.g(type)
        if (flexibleType != null) {
            val bound = ek.g_2.N(flexibleType)
            if (bound != null) {
                return bound
            }
        }
        return ek.g_2.h(type)!!
    }

    override fun h(flexibleType: dk.r_2): dk.c0_2? {
        return ek.g_2.N(flexibleType)
    }

    /**
     * Sets d to the current size of b while holding the buffer's own monitor, so the two are read
     * and written together with other code that locks the same buffer.
     */
    override fun z() {
        val buffer = first as z_2
        synchronized(buffer) {
            buffer.d = buffer.b.size
        }
    }

    override fun n0(simpleType: gk.d_2): Boolean {
        return ek.g_2.y(ek.g_2.W(simpleType))
    }

    override fun f0(simpleType: gk.d_2): Boolean {
        return ek.g_2.B(simpleType)
    }

    override fun d0(type: gk.c): dk.r_2? {
        return ek.g_2.g(type)
    }

    override fun u(simpleType: gk.d_2): Boolean {
        return ek.g_2.F(simpleType)
    }

    override fun r(simpleType: gk.d_2, nullable: Boolean): dk.c0_2 {
        return ek.g_2.Z(simpleType, nullable)
    }

    /**
     * True when G holds for the type's constructor and H does not hold for the type itself.
     */
    override fun J(simpleType: gk.d_2): Boolean {
        return ek.g_2.G(U(simpleType)) && !ek.g_2.H(simpleType)
    }

    override fun K(simpleType: gk.d_2, typeConstructor: gk.f) {
    }

    /**
     * Compares F on the w and t bounds. For a type that is not flexible both sides come from the
     * same h(type), so the result is false.
     */
    override fun p(type: b1_2): Boolean {
        return ek.g_2.F(w(type)) != ek.g_2.F(t(type))
    }

    override fun Z(simpleType: gk.d_2): dk.c0_2 {
        return ek.g_2.j(simpleType)
    }

    override fun n(simpleType: gk.d_2): dk.n_2? {
        return ek.g_2.f(simpleType)
    }

    override fun y(simpleType: gk.d_2): Boolean {
        return ek.g_2.D(ek.g_2.W(simpleType))
    }

    override fun E(type: gk.c): dk.c0_2? {
        return ek.g_2.h(type)
    }

    override fun h0(simpleType: gk.d_2) {
        ek.g_2.L(simpleType)
    }

    override fun c0(typeConstructor: gk.f): Boolean {
        return ek.g_2.z(typeConstructor)
    }

    override fun v(receiver: gk.c): Boolean {
        return receiver is ej.f
    }

    override fun x(typeConstructor: gk.f): Boolean {
        return ek.g_2.x(typeConstructor)
    }

    override fun F(type: gk.c): gk.c {
        return ek.g_2.a0(this, type)
    }

    override fun A(lower: gk.d_2, upper: gk.d_2): b1_2 {
        return ek.g_2.m(this, lower, upper)
    }

    override fun k0(type: gk.c): Int {
        return ek.g_2.c(type)
    }

    override fun b0(simpleType: gk.d_2): n0_2 {
        return ek.g_2.W(simpleType)
    }

    /**
     * Returns Q of the not-null wrapper when one exists and Q gives a value; otherwise returns the
     * input unchanged.
     */
    override fun o0(simpleType: gk.d_2): gk.d_2 {
        val notNullType = ek.g_2.f(simpleType)
        val original = if (notNullType != null) {
            ek.g_2.Q(notNullType)
        } else {
            null
        }
        return original ?: simpleType
    }

    override fun e(simpleType: gk.d_2, other: gk.d_2): Boolean {
        return ek.g_2.w(simpleType, other)
    }

    /**
     * An index outside the argument count gives null instead of throwing; with two arguments,
     * index 1 is returned and index 2 gives null.
     */
    override fun Y(simpleType: gk.d_2, index: Int): q0? {
        if (index in 0 until ek.g_2.c(simpleType)) {
            return ek.g_2.p(simpleType, index)
        }
        return null
    }

    override fun m0(simpleType: gk.d_2): gk.e {
        return ek.g_2.d(simpleType)
    }

    override fun l(typeConstructor: gk.f): Boolean {
        return ek.g_2.E(typeConstructor)
    }

    override fun e0(simpleType: gk.d_2): Collection<gk.c> {
        return ek.g_2.S(this, simpleType)
    }

    override fun i(typeConstructor: gk.f): Boolean {
        return ek.g_2.A(typeConstructor)
    }

    override fun s(argument: q0): Boolean {
        return ek.g_2.K(argument)
    }

    /**
     * Intersects the listed types. An empty list throws, and a single type is returned as it is.
     * If any type satisfies dk.c.j, an error type is returned that names the whole list. With only
     * simple types the lower bounds are intersected directly. For example, [A, B] gives
     * intersector.b([A, B]). If any type is flexible, a flexible type is built from the
     * intersection of the lower bounds and the intersection of the upper bounds.
     */
    override fun g(list: ArrayList<*>): b1_2 {
        val size = list.size
        if (size == 0) throw IllegalStateException("Expected some types")
        if (size == 1) return list.single() as b1_2
        val lowerBounds = ArrayList<dk.c0_2>(list.size)
        var hasErrorType = false
        var hasFlexibleTypes = false
        for (element in list) {
            val type = element as b1_2
            hasErrorType = hasErrorType || dk.c.j(type)
            // Flexible types add their c_3 bound and switch on the second pass that collects upper
            // bounds.
            val lowerBound: dk.c0_2 = when (type) {
                is dk.c0_2 -> type
                is dk.r_2 -> {
                    hasFlexibleTypes = true
                    type.c_3
                }
            }
            lowerBounds.add(lowerBound)
        }
        if (hasErrorType) {
            return fk.i_2.c(fk.h_2.INTERSECTION_OF_ERROR_TYPES, list.toString())
        }
        val intersector = ek.u_2.a
        if (!hasFlexibleTypes) return intersector.b(lowerBounds)
        // Upper bounds come from dk.c.z for every element, simple ones included, so both lists
        // keep the same order and length.
        val upperBounds = ArrayList<dk.c0_2?>(list.size)
        for (element in list) {
            upperBounds.add(dk.c.z(element as b1_2))
        }
        return dk.f.j(intersector.b(lowerBounds), intersector.b(upperBounds))
    }

    override fun M(notNullType: dk.n_2): dk.c0_2? {
        return ek.g_2.Q(notNullType)
    }

    /**
     * True when the type has a simple form and e finds a result for it.
     */
    override fun I(simpleType: gk.d_2): Boolean {
        val lowerBound = ek.g_2.h(simpleType)
        val captured = if (lowerBound != null) {
            ek.g_2.e(this, lowerBound)
        } else {
            null
        }
        return captured != null
    }

    override fun B(flexibleType: dk.r_2): dk.c0_2? {
        return ek.g_2.Y(flexibleType)
    }

    override fun C(simpleType: gk.d_2) {
        ek.g_2.M(simpleType)
    }

    override fun G(type: gk.c, index: Int): q0 {
        return ek.g_2.p(type, index)
    }

    /**
     * Both constructors must be n0_2, or require throws IllegalArgumentException. They match when
     * ek.g_2.b holds, else when the axioms in second accept them, else through the substitution
     * map in first in either direction. With the map {X to Y}, L(X, Y) is true because X maps to
     * c2, and L(Y, X) is true because X, now c2, maps to c1. A null map gives false.
     */
    override fun L(c1: gk.f, c2: gk.f): Boolean {
        require(c1 is n0_2)
        require(c2 is n0_2)
        if (ek.g_2.b(c1, c2)) {
            return true
        }
        if ((second as ek.c).a(c1, c2)) {
            return true
        }
        val substitution = first as HashMap<*, *>? ?: return false
        val substituted1 = substitution[c1] as n0_2?
        val substituted2 = substitution[c2] as n0_2?
        return substituted1 != null && substituted1 == c2 || substituted2 != null && substituted2 == c1
    }

    override fun T(parameter: p0_2, typeConstructor: gk.f): Boolean {
        return ek.g_2.v(parameter, typeConstructor)
    }

    override fun c(typeConstructor: gk.f): Boolean {
        return ek.g_2.y(typeConstructor)
    }

    override fun j(marker: gk.b): Int {
        return ek.g_2.k(marker)
    }

    override fun m(typeConstructor: gk.f): Boolean {
        return ek.g_2.G(typeConstructor)
    }

    override fun o(marker: gk.b): ek.i_2 {
        return ek.g_2.X(marker)
    }

    /**
     * When second holds a stored exception, the bitmap goes back to the pool before the throw, so
     * a failed decode does not keep it; with no exception the call does nothing.
     */
    override fun Q(bitmap: Bitmap?, pool: h0.a_2) {
        val exception = (second as a1.f).c
        if (exception != null) {
            // Hand the bitmap back before reporting the stored failure
            if (bitmap != null) {
                pool.a(bitmap)
            }
            throw exception
        }
    }

    /**
     * The kind chosen at construction selects how the upstream in first is collected and what
     * wraps the collector.
     */
    override suspend fun collect(collector: tk.j_2) {
        when (kind) {
            16 -> {
                // A fresh holder is made on each collection, so separate collections share no
                // state through it.
                val ref = kotlin.jvm.internal.y_2()
                (first as MultiTypeHolder).collect(tk.g_2(ref, collector, second as yh.c, 1))
            }
            17 -> {
                // Kind 17 wraps the collector with the action in second. An abort thrown by some
                // other collector is rethrown, and only this collector's own abort ends the
                // collection quietly after m runs on the current coroutine context.
                val safeCollector = l0_2(collector, second as yh.c)
                try {
                    (first as tk.v_2).collect(safeCollector)
                } catch (e: uk.a_2) {
                    // Only an abort raised by this collector is swallowed
                    if (e.b !== safeCollector) throw e
                    qk.c0_2.m(coroutineContext)
                }
            }
            18 -> {
                (first as tk.i_2).collect(l0_2(collector, second, 4))
            }
            else -> {
                (first as w0_2).collect(j1_2(collector, second as rh.i_2 as yh.c))
            }
        }
    }

    /**
     * The result must be a Boolean. False deletes the cached crash files and the three report
     * directories, completes controller.q and returns a finished task with null. True completes
     * the data-collection source and chains the task in first.
     */
    override fun then(result: Any?): Task<Any?> {
        val send = result as Boolean
        val controller = second as w5.k_2
        if (!send) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            // Only files accepted by the filter w5.k_2.r are deleted; c6.c.k turns the listed
            // array into a list.
            for (file in c6.c.k((controller.g.e_3 as File).listFiles(w5.k_2.r)) as List<File>) {
                file.delete()
            }
            val reportsStore = (controller.m.d as c6.a_2).b_4
            c6.a_2.a(c6.c.k((reportsStore.g as File).listFiles()))
            c6.a_2.a(c6.c.k((reportsStore.h as File).listFiles()))
            c6.a_2.a(c6.c.k((reportsStore.i as File).listFiles()))
            // trySetResult does not throw if the source is already complete, so repeated calls are
            // harmless.
            controller.q.trySetResult(null)
            return Tasks.forResult(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val dataCollection = controller.b_4
        if (!send) {
            throw IllegalStateException("An invalid data collection token was used.")
        }
        (dataCollection.e as TaskCompletionSource<Any?>).trySetResult(null)
        // The continuation wl.g_2(this, 28) runs on the controller's executor, and only after the
        // task in first succeeds.
        val executor = controller.e_3.a
        return (first as Task<Any?>).onSuccessTask(executor, wl.g_2(this, 28))
    }

    override fun l0(type: gk.c) {
        ek.g_2.g(type)
    }

    /**
     * First must be a tk.c0_2 whose c field is a t0.n_2, and second must be a provider whose value
     * is an x4.l_2; both feed the new x4.k_2.
     */
    override fun zza(): Any {
        val context = ((first as tk.c0_2).c as t0.n_2).b
        val value = (second as y4.c).zza()
        return x4.k_2(context, value as x4.l_2)
    }

    /**
     * Entries form a singly linked list through c, with first as head and second as tail. An empty
     * tail with a non-null head breaks that pairing and throws. notifyAll wakes any thread waiting
     * on this object's monitor.
     */
    @Synchronized
    fun enqueue(entry: wl.h_2) {
        val tail = second as wl.h_2?
        if (tail != null) {
            tail.c = entry
            second = entry
        } else {
            if (first as wl.h_2? != null) {
                throw IllegalStateException("Head present, but no tail")
            }
            second = entry
            first = entry
        }
        (this as java.lang.Object).notifyAll()
    }

    /**
     * Returns null at once when the queue is empty. Clearing the tail when the last entry leaves
     * keeps head and tail both null, which enqueue requires.
     */
    @Synchronized
    fun poll(): wl.h_2? {
        val head = first as wl.h_2?
        if (head != null) {
            first = head.c
            if (first == null) {
                second = null
            }
        }
        return head
    }

    /**
     * Messages without "name" are dropped, and missing params become an empty Bundle. Params whose
     * "_o" is "clx" go to the listener in first and all others to the one in second; a null
     * listener drops the event.
     */
    fun onMessageReceived(id: Int, bundle: Bundle) {
        val message = "Analytics listener received message. ID: $id, Extras: $bundle"
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
        val string = bundle.getString("name")
        if (string != null) {
            var params = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val listener: u5.b? = if ("clx" == params.getString("_o")) {
                first as a0.b?
            } else {
                second as y6.c?
            }
            if (listener != null) {
                listener.onEvent(string, params)
            }
        }
    }

    /**
     * Reads the data file in 16 KB chunks. A missing file, a read failure or bad JSON all give an
     * empty object, so absent strings become null and absent numbers 0.
     */
    fun readPersistedInstallationEntry(): s6.a_2 {
        val stream = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val json = try {
            FileInputStream(getDataFile()).use { input ->
                while (true) {
                    val read = input.read(buffer, 0, 16384)
                    if (read < 0) break
                    stream.write(buffer, 0, read)
                }
                JSONObject(stream.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        val status = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // The stored Status number indexes the array from g.u_2.e(5), reversing the g.u_2.d
        // conversion used when writing; with an empty file it is 0 and selects the first entry.
        val registrationStatus = g.u_2.e(5)[status]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return s6.a_2(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError)
    }

    /**
     * The JSON is written to a temp file in filesDir and then renamed onto the data file, so the
     * file is replaced whole rather than rewritten in place. JSON and IO failures are swallowed,
     * and a failed rename leaves the old file in place.
     */
    fun insertOrUpdatePersistedInstallationEntry(entry: s6.a_2) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.a)
            json.put("Status", g.u_2.d(entry.b))
            json.put("AuthToken", entry.c)
            json.put("RefreshToken", entry.d)
            json.put("TokenCreationEpochInSecs", entry.f)
            json.put("ExpiresInSecs", entry.e)
            json.put("FisError", entry.g_4)
            val app = second as j5.g_2
            app.a()
            val file = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            FileOutputStream(file).use { stream ->
                stream.write(json.toString().toByteArray(Charsets.UTF_8))
            }
            if (!file.renameTo(getDataFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
            // the entry is simply not persisted
        } catch (e: IOException) {
            // the entry is simply not persisted
        }
    }

    /**
     * The file is created lazily, with a second null check under this object's lock so concurrent
     * first calls build it once. Its name embeds app.d(), which gives each app value its own file.
     */
    fun getDataFile(): File {
        if (first as File? == null) {
            synchronized(this) {
                if (first as File? == null) {
                    val app = second as j5.g_2
                    app.a()
                    val filesDir = app.a.filesDir
                    first = File(filesDir, "PersistedInstallation." + app.d() + ".json")
                }
            }
        }
        return first as File
    }

    /**
     * The lock is released before its channel is closed; an IOException from either is logged and
     * not rethrown.
     */
    fun release() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Writes extension fields in iterator order until one has a field number at or above end,
     * leaving that entry in second for the next call. With entries numbered 1, 3 and 7 and end 5,
     * fields 1 and 3 are written and 7 waits. Groups use start-group tag 3 and end-group tag 4
     * around their body; other fields use their type's wire tag. Repeated fields write a tag for
     * every element.
     */
    fun writeUntil(end: Int, output: nj.f) {
        while (true) {
            val entry = second as Map.Entry<*, *>? ?: return
            if ((entry.key as nj.m_2).b >= end) {
                return
            }
            val descriptor = (second as Map.Entry<*, *>).key as nj.m_2
            val value = (second as Map.Entry<*, *>).value
            val fieldType = descriptor.c
            val repeated = descriptor.d
            val number = descriptor.b
            if (repeated) {
                for (element in value as List<*>) {
                    if (fieldType == o0.GROUP) {
                        output.Y(number, 3)
                        (element as nj.a_2).d(output)
                        output.Y(number, 4)
                        continue
                    }
                    output.Y(number, fieldType.c)
                    nj.i_2.k(output, fieldType, element)
                }
            } else if (fieldType == o0.GROUP) {
                output.Y(number, 3)
                (value as nj.a_2).d(output)
                output.Y(number, 4)
            } else {
                output.Y(number, fieldType.c)
                nj.i_2.k(output, fieldType, value)
            }
            val iterator = first as Iterator<*>
            if (iterator.hasNext()) {
                second = iterator.next() as Map.Entry<*, *>
                continue
            }
            second = null
        }
    }

    /**
     * Creates an empty file named by first inside the store's directory. An existing file is left
     * as it is, and an IOException is only logged.
     */
    fun createMarker() {
        val fileName = first as String
        try {
            val fileStore = second as c6.c
            File(fileStore.e_3 as File, fileName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $fileName", e)
        }
    }

    /**
     * On the first call the name-to-class map is built from the discovery service's metadata and
     * cached in second. Later calls reuse it, even when it is empty.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (second as Map<*, *>? == null) {
            val context = first as Context
            val metadata: Bundle? = try {
                val packageManager: PackageManager? = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val backends: Map<*, *>
            // Missing metadata caches an empty map, so later lookups return null without querying
            // the PackageManager again.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.EMPTY_MAP
            } else {
                val map = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Entries look like "backend:<class name>" -> "name1,name2"
                    if (value is String && key.startsWith("backend:")) {
                        // A key "backend:com.x.F" with value "cct, legacy" maps both "cct" and
                        // "legacy" to "com.x.F"; substring(8) drops the eight-character prefix.
                        // Blank names are skipped, and a later key for the same name overwrites an
                        // earlier one.
                        for (part in value.split(",")) {
                            val backendName = part.trim { it <= ' ' }
                            if (backendName.isNotEmpty()) {
                                map[backendName] = key.substring(8)
                            }
                        }
                    }
                }
                backends = map
            }
            second = backends
        }
        // An unknown name gives null. A known class is built through its no-argument constructor,
        // and the listed reflection failures are logged and also give null.
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Records the bucket once in first, preserving registration order, and returns the live list
     * for it from second, creating an empty one if needed; callers add entries straight into it.
     */
    @Synchronized
    fun getOrAddBucketEntries(bucket: String): MutableList<Any?> {
        val buckets = first as ArrayList<String>
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entries = second as HashMap<String, MutableList<Any?>>
        var list = entries[bucket]
        if (list == null) {
            list = ArrayList()
            entries[bucket] = list
        }
        return list
    }

    /**
     * Walks buckets in registration order and skips any without entries. It collects each entry's
     * b when entry.a accepts dataClass and b fits resourceClass, keeping only the first occurrence
     * of each class.
     */
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (bucket in first as ArrayList<String>) {
            val entries = (second as HashMap<String, List<v0.c>>)[bucket] ?: continue
            for (entry in entries) {
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b)
                    && !result.contains(entry.b)
                ) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    /**
     * One RequestManager is kept per Lifecycle. The listener t0.j_2(this, lifecycle) is registered
     * on the wrapped lifecycle, and a visible parent starts the new manager at once.
     */
    fun getOrCreateRequestManager(
        context: Context,
        glide: Glide,
        lifecycle: Lifecycle,
        fragmentManager: FragmentManager,
        isParentVisible: Boolean
    ): RequestManager {
        a1.q_2.a()
        a1.q_2.a()
        val managers = first as HashMap<Lifecycle, RequestManager>
        val existing = managers[lifecycle]
        if (existing == null) {
            val glideLifecycle = t0.h_2(lifecycle)
            val treeNode = p.b()
            val manager = RequestManager(glide, glideLifecycle, treeNode, context)
            managers[lifecycle] = manager
            glideLifecycle.a(t0.j_2(this, lifecycle))
            if (isParentVisible) {
                manager.onStart()
            }
            return manager
        }
        return existing
    }

    companion object {
        @JvmStatic
        fun acquire(context: Context): MultiTypeHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            val failure: Throwable = try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return MultiTypeHolder(9, channel, lock)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", failure)
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                    // best effort cleanup
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                    // best effort cleanup
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(source: ImageDecoder.Source, width: Int, height: Int, options: e0.j_2): e0_2 {
            val drawable = ImageDecoder.decodeDrawable(source, m0.b(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return e0_2(drawable, 2)
        }
    }
}

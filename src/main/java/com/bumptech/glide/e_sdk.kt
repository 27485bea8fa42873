package com.bumptech.glide

import fi.q_2
import fi.v_2
import ii.x1_2
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.util.AbstractCollection
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashSet
import mh.u_2
import oi.k0_2
import qk.c0_2
import ri.s0_2
import z5.t1

/**
 * The kotlin-reflect and Firebase-components internals R8 merged into com.bumptech.glide.e,
 * moved out of e.kt unchanged. They only touch renamed library internals (fi.*, ei.*, aj.*, oi.*,
 * q5.*, ...) that are neither in the tree nor served, and nothing in the app calls them, so this
 * file stays out of the build (build/left-out.txt).
 */
abstract class e_sdk {

    companion object {
    @JvmStatic fun hasNoGetter(k: k0_2): Boolean = k.getter == null

    /**
     * membersFromCurrent may be null. Results are collected through the callback into a
     * LinkedHashSet, so they keep the order in which they were reported.
     */
    @JvmStatic fun resolveOverrides(
        name: mj.f?, membersFromSupertypes: Collection<*>?,
        membersFromCurrent: Collection<*>?, classDescriptor: oi.e?,
        errorReporter: zj.k_2?, overridingUtil: pj.l_2?, static: Boolean
    ): LinkedHashSet<*> {
        if (name == null) throwNullParameterException(12)
        if (membersFromSupertypes == null) throwNullParameterException(13)
        if (classDescriptor == null) throwNullParameterException(15)
        if (errorReporter == null) throwNullParameterException(16)
        if (overridingUtil == null) throwNullParameterException(17)
        val resolveOverrideResult = LinkedHashSet<Any?>()
        overridingUtil!!.h(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            yi.a_2(errorReporter!!, resolveOverrideResult, static)
        )
        return resolveOverrideResult
    }

    /**
     * membersFromSupertypes is not checked here. A null one is reported by resolveOverrides with
     * index 13.
     */
    @JvmStatic fun resolveOverridesForNonStaticMembers(
        name: mj.f?, membersFromSupertypes: AbstractCollection<*>?,
        membersFromCurrent: Collection<*>?, classDescriptor: oi.e?,
        errorReporter: zj.k_2?, overridingUtil: pj.l_2?
    ): LinkedHashSet<*> {
        if (name == null) throwNullParameterException(0)
        if (classDescriptor == null) throwNullParameterException(3)
        if (errorReporter == null) throwNullParameterException(4)
        if (overridingUtil == null) throwNullParameterException(5)
        return resolveOverrides(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            false
        )
    }

    @JvmStatic fun resolveOverridesForStaticMembers(
        name: mj.f?, membersFromSupertypes: Collection<*>?,
        membersFromCurrent: AbstractCollection<*>?, classDescriptor: bj.k_2?,
        errorReporter: ti.d_2?, overridingUtil: pj.l_2?
    ): LinkedHashSet<*> {
        if (name == null) throwNullParameterException(6)
        if (membersFromSupertypes == null) throwNullParameterException(7)
        if (classDescriptor == null) throwNullParameterException(9)
        if (errorReporter == null) throwNullParameterException(10)
        if (overridingUtil == null) throwNullParameterException(11)
        return resolveOverrides(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            true
        )
    }

    /**
     * Branch order matters. The first branch casts to v_2 and also handles the setter, so it must
     * stay ahead of the v_2 branch. The q_2 and fi.h_2 branches cast to fi.g_2, so they must
     * precede the fi.g_2 branch. Null results are skipped.
     */
    @JvmStatic fun makeAccessible(callable: fi.c) {
        when (callable) {
            is fi.m_2 -> {
                val obj1 = ei.d_2.P(callable as v_2)
                obj1?.isAccessible = true
                val obj2 = ei.d_2.Q((callable as v_2).getter)
                obj2?.isAccessible = true
                val obj3 = ei.d_2.Q((callable as fi.m_2).setter)
                obj3?.isAccessible = true
            }
            is v_2 -> {
                val obj1 = ei.d_2.P(callable as v_2)
                obj1?.isAccessible = true
                val obj2 = ei.d_2.Q((callable as v_2).getter)
                obj2?.isAccessible = true
            }
            is q_2 -> {
                val obj = ei.d_2.P((callable as q_2).a())
                obj?.isAccessible = true
                val obj1 = ei.d_2.Q(callable as fi.g_2)
                obj1?.isAccessible = true
            }
            is fi.h_2 -> {
                val obj = ei.d_2.P((callable as fi.h_2).a())
                obj?.isAccessible = true
                val obj1 = ei.d_2.Q(callable as fi.g_2)
                obj1?.isAccessible = true
            }
            is fi.g_2 -> {
                val obj = ei.d_2.Q(callable as fi.g_2)
                obj?.isAccessible = true
                val c = x1_2.a(callable)?.j()?.b() as? AccessibleObject
                c?.isAccessible = true
                val m = x1_2.a(callable)?.h()?.b()
                val ac = m as? Constructor<*>
                ac?.isAccessible = true
            }
            else -> throw UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.javaClass.toString() + ")")
        }
    }

    /**
     * Step must be positive. Its sign is then taken from range.d, so d = -1 with step 2 gives -2,
     * while the bounds b and c_3 are kept.
     */
    @JvmStatic fun withStep(range: ei.j_2, step: Int): ei.h_2 {
        if (step <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        return if (range.d > 0) {
            ei.h_2(range.b, range.c_3, step)
        } else {
            ei.h_2(range.b, range.c_3, -step)
        }
    }

    /**
     * Builds from..to-1 with step 1, so from 0, to 5 gives 0..4. When to is Int.MIN_VALUE, to - 1
     * would wrap to Int.MAX_VALUE, so ei.j_2.e is returned instead.
     */
    @JvmStatic fun downToRange(from: Int, to: Int): ei.j_2 {
        return if (to <= Int.MIN_VALUE) ei.j_2.e else ei.j_2(from, to - 1, 1)
    }

    /**
     * Identity check keeps a collection containing itself from recursing. For example, ["a",
     * itself] prints "[a, (this Collection)]".
     */
    @JvmStatic fun rangeToString(thiz: Array<Any?>, offset: Int, length: Int, collection: mh.g_2): String {
        val sb = StringBuilder(3 * length + 2)
        sb.append("[")

        for (i in 0 until length) {
            if (i > 0) sb.append(", ")
            val e = thiz[offset + i]
            if (e !== collection) sb.append(e) else sb.append("(this Collection)")
        }

        sb.append("]")
        return sb.toString()
    }

    // Bit 2 of flags means the capability argument was not given.
    @JvmStatic fun copyWithTypeMapping(context: aj.g_2, typeMapping: oi.f, capability: ui.o_2? = null, flags: Int = 0): aj.g_2 {
        // Without a capability, the context's existing c_3 is reused.
        var capability = capability
        if ((flags and 2) != 0) {
            capability = null
        }
        val annotatedType = t1.A(
            lh.h_2.NONE,
            aj.a_2(0, context, typeMapping)
        )
        val a = context.b as aj.b
        val b = if (capability != null) {
            aj.h_2(context, typeMapping, capability, 0)
        } else {
            context.c_3 as aj.i_2
        } as aj.i_2

        return aj.g_2(a, b, annotatedType)
    }

    @JvmStatic fun withAdditionalAnnotations(context: aj.g_2, additionalAnnotations: pi.h_2): aj.g_2 {
        // An empty set returns the same context instance, not a copy.
        if (additionalAnnotations.isEmpty()) {
            return context
        }

        val annotatedType =
            t1.A(lh.h_2.NONE, aj.a_2(1, context, additionalAnnotations))
        val a = context.b as aj.b
        val b = context.c_3 as aj.i_2
        return aj.g_2(a, b, annotatedType)
    }

    /**
     * Checks that the component graph has no dependency cycle and leaves the list in its order. An
     * edge is added only for a dependency with c == 0, and each component gets one node even when
     * it provides several keys.
     */
    @JvmStatic fun sortByDependencies(components: ArrayList<*>) {
        val dependenciesMap = HashMap<q5.h_2, MutableSet<q5.g_2>>(components.size)
        var count = 0
        for (component in components) {
            component as q5.a_2
            val node = q5.g_2(component)
            for (i in component.b) {
                val isSet = component.e == 0
                val key = q5.h_2(i, !isSet)
                if (!dependenciesMap.containsKey(key)) {
                    dependenciesMap[key] = HashSet()
                }
                val s = dependenciesMap[key]!!
                // A second provider for the same key is refused only when the component's e is 0.
                // Providers with any other e value may share a key.
                if (s.isNotEmpty() && isSet) {
                    throw IllegalArgumentException("Multiple components provide $i.")
                }
                s.add(node)
            }
        }
        for (nodes in dependenciesMap.values) {
            for (node2 in nodes) {
                for (dependency in node2.a.c) {
                    if (dependency.c == 0) {
                        val key = q5.h_2(dependency.a, dependency.b == 2)
                        if (dependenciesMap.containsKey(key)) {
                            val nodes2 = dependenciesMap[key]!!

                                for (node3 in nodes2) {
                                    node2.b.add(node3)
                                    node3.c.add(node2)
                                }

                        }
                    }
                }
            }
        }
        val allNodes: MutableSet<q5.g_2> = HashSet()
        for (nodes in dependenciesMap.values) {
            allNodes.addAll(nodes)
        }
        val readyToBuild = HashSet<q5.g_2>()
        for (node in allNodes) {
            if (node.c.isEmpty()) {
                readyToBuild.add(node)
            }
        }
        var componentsLeftToDependencies: Int
        // The ready set is a HashSet, so nodes are taken in no fixed order. Removing current from
        // a node's c set and seeing that set empty makes the node ready.
        while (!readyToBuild.isEmpty()) {
            val current = readyToBuild.iterator().next()
            readyToBuild.remove(current)
            componentsLeftToDependencies = count + 1
            for (deferred in current.b) {
                deferred.c.remove(current)
                if (deferred.c.isEmpty()) {
                    readyToBuild.add(deferred)
                }
            }
            count = componentsLeftToDependencies
        }
        // Fewer processed nodes than components means some nodes never emptied their c set. Only
        // nodes with edges left on both sides are reported.
        if (count != components.size) {
            val problems = ArrayList<q5.a_2>()
            for (node in allNodes) {
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    problems.add(node.a)
                }
            }
            throw q5.j_2("Dependency cycle detected: " + Arrays.toString(problems.toTypedArray()), 7)
        }
    }

    /**
     * Returns null as soon as any item's e() is null, discarding what was gathered. Duplicate
     * children collapse in the set.
     */
    @JvmStatic @Suppress("UNCHECKED_CAST")
    fun flattenAll(items: Iterable<*>): HashSet<*>? {
        val ret = HashSet<Any?>()
        for (n in items as Iterable<wj.n_2>) {
            val child = n.e() as Iterable<Any?>? ?: return null
            u_2.R(child, ret)
        }
        return ret
    }

    /**
     * Only an annotation class with exactly one constructor is searched. Otherwise the result is
     * null.
     */
    @JvmStatic @Suppress("UNCHECKED_CAST")
    fun getAnnotationParameterByName(name: mj.f?, annotationClass: oi.e?): s0_2? {
        if (name == null) throwNullParameterException(19)
        if (annotationClass == null) throwNullParameterException(20)
        val constructors = annotationClass!!.O()
        if (constructors.size != 1) {
            return null
        } else {
            val valueParameters =
                (constructors.iterator().next() as ri.v_2).T() as List<s0_2>
            for (valueParameter in valueParameters) {
                if ((valueParameter as ri.o_2).name == name) {
                    return valueParameter
                }
            }

            return null
        }
    }

    @JvmStatic fun parameterCount(caller: ji.e): Int = caller.a().size

    /**
     * Uses the same branch order as makeAccessible. A missing reflective object counts as
     * accessible, so true means no found object is inaccessible.
     */
    @JvmStatic fun isAllAccessible(callable: fi.c): Boolean {
        when (callable) {
            is fi.m_2 -> {
                val obj1 = ei.d_2.P(callable as v_2)
                if (obj1 != null && !obj1.isAccessible) return false else {
                    val obj2 = ei.d_2.Q((callable as v_2).getter)
                    if (obj2 != null && !obj2.isAccessible) return false else {
                        val obj3 = ei.d_2.Q((callable as fi.m_2).setter)
                        return !(obj3 != null && !obj3.isAccessible)
                    }
                }
            }
            is v_2 -> {
                val obj1 = ei.d_2.P(callable as v_2)
                if (obj1 != null && !obj1.isAccessible) return false else {
                    val obj2 = ei.d_2.Q((callable as v_2).getter)
                    return !(obj2 != null && !obj2.isAccessible)
                }
            }
            is q_2 -> {
                val obj = ei.d_2.P((callable as q_2).a())
                if (obj != null && !obj.isAccessible) return false else {
                    val obj1 = ei.d_2.Q(callable as fi.g_2)
                    return !(obj1 != null && !obj1.isAccessible)
                }
            }
            is fi.h_2 -> {
                val obj = ei.d_2.P((callable as fi.h_2).a())
                if (obj != null && !obj.isAccessible) return false else {
                    val obj1 = ei.d_2.Q(callable as fi.g_2)
                    return !(obj1 != null && !obj1.isAccessible)
                }
            }
            is fi.g_2 -> {
                val obj = ei.d_2.Q(callable as fi.g_2)
                if (obj != null && !obj.isAccessible) return false else {
                    val obj1 = x1_2.a(callable)?.j()?.b() as? AccessibleObject
                    if (obj1 != null && !(obj1 as AccessibleObject).isAccessible) return false else {
                        val obj2 = x1_2.a(callable)?.h()?.b()
                        val obj3 = obj2 as? Constructor<*>
                        return !(obj3 != null && !(obj3 as AccessibleObject).isAccessible)
                    }
                }
            }
            else -> throw UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.javaClass.toString() + ")")
        }
    }

    /** The line of e.j() (clear login data) that launched the R8 lambda s7.a_2(2) on xk.d_2.b. */
    @JvmStatic fun clearLoginDataLaunch() {
        c0_2.w(c0_2.a(xk.d_2.b), null, s7.a_2(2, null), 3)
    }
    }
}

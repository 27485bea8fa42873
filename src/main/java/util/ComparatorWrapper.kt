/*
 * Stores a target that is passed to the chosen routine on every compare.
 */
package util

import androidx.credentials.webauthn.Cbor
import com.maticoo.sdk.video.exo.mediacodec.C
import com.maticoo.sdk.video.exo.mediacodec.D
import kotlin.jvm.internal.c0_2

/**
 * Delegates to one of two comparisons, selected by [kind].
 */
class ComparatorWrapper(@JvmField val target: Any?, @JvmField val kind: Int) : Comparator<Any?> {

    /**
     * Types are checked only here: a wrong target or argument type, or a null argument under kind
     * 0, fails its cast.
     */
    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            0 -> Cbor.a(target as c0_2, first as ByteArray, second as ByteArray)
            else -> D.a(target as C, first, second)
        }
    }
}

/*
 * Groups unrelated stateless helpers: code-range checks that throw on values outside their sets, a
 * SAX attribute lookup, time, string and map helpers, a non-null check, a message builder passed
 * to f4_2.b, and a parser for unit names.
 */
package app.util2

import com.chartboost.sdk.impl.f4_2
import el.b
import dl.g_2
import m6.a_2
import org.json.JSONObject
import org.xml.sax.Attributes
import java.util.Collections
import java.util.Date

object MiscUtils {

    // =========================================================================
    // Integer/Enum validation
    // =========================================================================

    fun normalizeCode(intValue: Int): Int {
        // Returns the input value if it's in [1..4], otherwise throws NPE
        return when (intValue) {
            1, 2, 3, 4 -> intValue
            else -> throw NullPointerException()
        }
    }

    /**
     * The accepted range is 1..5, so 5 passes here even though normalizeCode rejects it.
     */
    fun isAbsoluteCode(intValue: Int): Boolean {
        // false for {1,2,3}, true for {4,5}; NPE otherwise
        return when (intValue) {
            1, 2, 3 -> false
            4, 5 -> true
            else -> throw NullPointerException()
        }
    }

    /**
     * The accepted range is 1..4, matching normalizeCode, so 5 is rejected here although
     * isAbsoluteCode accepts it.
     */
    fun isRelativeCode(intValue: Int): Boolean {
        // false for {1,2}, true for {3,4}; NPE otherwise
        return when (intValue) {
            1, 2 -> false
            3, 4 -> true
            else -> throw NullPointerException()
        }
    }

    // =========================================================================
    // SAX attribute helper
    // =========================================================================

    fun getAttributeOrdinal(attributes: Attributes, intValue: Int): Int {
        // Takes the local name at index intValue, which must be below attributes.getLength(), and
        // returns the ordinal of the matching AttributeName. What happens for an unknown name
        // depends on AttributeName.fromName.
        val localName = attributes.getLocalName(intValue)
        val match = AttributeName.fromName(localName)
        return match.ordinal
    }

    // =========================================================================
    // Time
    // =========================================================================

    fun currentTimeMillis(): Long {
        // Returns milliseconds since the epoch, the same value System.currentTimeMillis would give
        // at that moment.
        val date = Date()
        return date.getTime()
    }

    // =========================================================================
    // String building
    // =========================================================================

    fun concatWithBuilder(stringBuilder: StringBuilder, string: String): String {
        // The string comes first, so builder "b" with string "a" gives "ab". The builder itself is
        // left unchanged.
        return StringBuilder(string).append(stringBuilder).toString()
    }

    // =========================================================================
    // Map helpers
    // =========================================================================

    fun singletonMap(clazz: Class<*>, value: a_2): HashMap<Class<*>, a_2> {
        // Returns a mutable HashMap holding the single entry, so callers may add to it.
        val hashMap = HashMap<Class<*>, a_2>()
        hashMap.put(clazz, value)
        return hashMap
    }

    fun unmodifiableCopy(hashMap: HashMap<Any?, Any?>): Map<Any?, Any?> {
        // The copy is taken before wrapping, so later changes to hashMap do not show through. The
        // result throws UnsupportedOperationException on put or remove.
        val copy = HashMap<Any?, Any?>(hashMap)
        return Collections.unmodifiableMap(copy)
    }

    // =========================================================================
    // Null assertion + logging
    // =========================================================================

    fun assertNull(obj: Any?) {
        // Only null passes; any non-null object raises ClassCastException.
        if (obj != null) {
            throw ClassCastException()
        }
    }

    fun logError(suffix: String, prefix: String, label: String, exception: Exception, tag: String) {
        // The message is the label followed by the exception's toString, for example "fail:
        // java.io.IOException: x".
        val msg = StringBuilder(label).append(exception).toString()
        f4_2.b(tag, msg)
    }

    // =========================================================================
    // Misc
    // =========================================================================

    fun putTwoEntries(hashMap: HashMap<String, Any?>, key: String, value: Int?, intValue: Int, integerKey: String) {
        // If key equals integerKey, the second put replaces the first, leaving one entry holding
        // intValue.
        hashMap.put(key, value)
        hashMap.put(integerKey, intValue)
    }

    fun isAllowedBy(profile: b, keyString: String, typeA: g_2, filterName: String, typeB: g_2): Boolean {
        return profile.s(typeB)
    }

    fun jsonBooleanEquals(jsonObject: JSONObject, key: String, value: Boolean?): Boolean {
        // optBoolean reads a missing or non-boolean key as false, so value false matches a missing
        // key.
        val optBoolean = jsonObject.optBoolean(key)
        return value!! == optBoolean
    }

    fun parseUnit(unitString: String?): Int {
        // 1-based position of the unit name
        return when (unitString) {
            // Positions follow the listing order, "px" being 1 and "percent" 9. Names are
            // case-sensitive, so "PX" raises IllegalArgumentException.
            null -> throw NullPointerException("Name is null")
            "px" -> 1
            "em" -> 2
            "ex" -> 3
            "in" -> 4
            "cm" -> 5
            "mm" -> 6
            "pt" -> 7
            "pc" -> 8
            "percent" -> 9
            else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.$unitString")
        }
    }
}

/*
 * Reads colors, points and numbers for animation data from a JsonReader and leaves the reader just
 * after what it read, so callers can go on with the next token. parsePoint looks at the next token
 * and hands an object to parseObject, an array to parseArray, and a bare number pair to its own
 * branch. parsePointList and ValueParser2 build on these functions. parseFloat accepts either a
 * number or an array whose first element it uses. Points are multiplied by scale, while colors and
 * the result of parseFloat are not.
 */
package animation.parse

import android.graphics.Color
import android.graphics.PointF
import json.JsonReader
import kotlin.jvm.internal.k_2
import options.NameOptions

object JsonUtils {
    // Token values returned by JsonReader.peek().
    internal const val TOKEN_BEGIN_ARRAY = 1
    internal const val TOKEN_END_ARRAY = 2
    internal const val TOKEN_BEGIN_OBJECT = 3
    internal const val TOKEN_NUMBER = 7

    /**
     * Order matters here: selectName returns the index in this list, so in parseObject 0 means x
     * and 1 means y.
     */
    @JvmField
    val POINT_KEYS: NameOptions = NameOptions.of("x", "y")

    @JvmStatic
    fun parseColor(reader: JsonReader): Int {
        // The channels are fractions. For example, [1, 0.5, 0] gives r 255, g 127 (toInt truncates
        // 127.5) and b 0. A fourth or later value is skipped, so alpha is always 255.
        reader.beginArray()
        val r = (255 * reader.nextDouble()).toInt()
        val g = (255 * reader.nextDouble()).toInt()
        val b = (255 * reader.nextDouble()).toInt()
        while (reader.hasNext()) {
            reader.skipValue()
        }
        reader.endArray()
        return Color.argb(255, r, g, b)
    }

    @JvmStatic
    fun parsePoint(reader: JsonReader, scale: Float): PointF {
        val token = reader.peek()
        when (token) {
            TOKEN_BEGIN_OBJECT -> return parseObject(reader, scale)
            TOKEN_BEGIN_ARRAY -> return parseArray(reader, scale)
            // A bare number means the reader is already inside an array, as in parsePointList. The
            // first two numbers become x and y, the rest of that array is skipped, and the caller
            // closes it.
            TOKEN_NUMBER -> {
                val x = reader.nextDouble().toFloat() * scale
                val y = reader.nextDouble().toFloat() * scale
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                return PointF(x, y)
            }
            else -> throw IllegalArgumentException("Unknown point starts with " + k_2.s(reader.peek()))
        }
    }

    private fun parseObject(reader: JsonReader, scale: Float): PointF {
        var x = 0f
        var y = 0f
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(POINT_KEYS)) {
                0 -> x = parseFloat(reader)
                1 -> y = parseFloat(reader)
                else -> {
                    // Unknown keys are skipped, name and value together, so extra fields don't
                    // break parsing. A missing x or y stays 0.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PointF(x * scale, y * scale)
    }

    private fun parseArray(reader: JsonReader, scale: Float): PointF {
        reader.beginArray()
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        // This loop stops at END_ARRAY, so for example [10, 20, 0] skips the trailing 0 before
        // endArray.
        while (reader.peek() != TOKEN_END_ARRAY) {
            reader.skipValue()
        }
        reader.endArray()
        return PointF(x * scale, y * scale)
    }

    @JvmStatic
    fun parsePointList(reader: JsonReader, scale: Float): ArrayList<PointF> {
        val points = ArrayList<PointF>()
        reader.beginArray()
        // The loop runs while the next element is itself an array, so [[1,2],[3,4]] gives two
        // points. Each inner array is opened here, so parsePoint sees a number and takes its
        // bare-number branch.
        while (reader.peek() == TOKEN_BEGIN_ARRAY) {
            reader.beginArray()
            points.add(parsePoint(reader, scale))
            reader.endArray()
        }
        reader.endArray()
        return points
    }

    @JvmStatic
    fun parseFloat(reader: JsonReader): Float {
        val token = reader.peek()
        when (token) {
            // A plain number such as 0.5 returns 0.5. An array such as [0.5, 1] returns its first
            // element, 0.5, and skips the rest.
            TOKEN_NUMBER -> return reader.nextDouble().toFloat()
            TOKEN_BEGIN_ARRAY -> {
                reader.beginArray()
                val `val` = reader.nextDouble().toFloat()
                while (reader.hasNext()) {
                    reader.skipValue()
                }
                reader.endArray()
                return `val`
            }
            else -> throw IllegalArgumentException("Unknown value for token of type " + k_2.s(token))
        }
    }
}

/*
 * Converts one JSON value into a typed animation value; type picks the kind. 0 gives a color, 1 a
 * float, 2 a rounded int, 3 a point, and 4 a point from a bare number pair or a nested array or
 * object. Any other code, such as 5 for VECTOR, gives a ScaleXY. The companion holds one shared
 * instance per kind, so callers pick a constant instead of passing a code. Every branch except
 * color applies scale, and point parsing is handed to JsonUtils.
 */
package animation.parse

import android.graphics.Color
import android.graphics.PointF
import json.JsonReader
import kotlin.jvm.internal.k_2
import transform.ScaleXY

class ValueParser2(@JvmField val type: Int) : ValueParser<Any> {

    override fun convert(reader: JsonReader, scale: Float): Any {
        when (type) {
            // For example, 2.5 with scale 2 gives 5.0f. parseFloat also accepts an array and uses
            // its first element.
            1 -> return JsonUtils.parseFloat(reader) * scale
            0 -> {
                // A color may come as an array or, when the reader is already inside one, as bare
                // numbers. The array is opened and closed here only if it starts here.
                val isArray = reader.peek() == JsonUtils.TOKEN_BEGIN_ARRAY
                if (isArray) {
                    reader.beginArray()
                }

                var r = reader.nextDouble()
                var g = reader.nextDouble()
                var b = reader.nextDouble()
                var a = 1.0

                // Alpha is optional and stays 1.0 when no fourth number follows.
                if (reader.peek() == JsonUtils.TOKEN_NUMBER) {
                    a = reader.nextDouble()
                }

                if (isArray) {
                    reader.endArray()
                }

                // If any value is > 1, the color is taken as already being in the 0..255 range.
                if (r <= 1 && g <= 1 && b <= 1) {
                    r *= 255.0
                    g *= 255.0
                    b *= 255.0
                    // For example, [1, 0.5, 0, 0.5] becomes r 255, g 127, b 0 and a 127 after
                    // toInt truncation. Alpha is scaled only when it is itself at most 1.
                    if (a <= 1) {
                        a *= 255.0
                    }
                }

                return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
            }
            4 -> {
                val next = reader.peek()

                when (next) {
                    JsonUtils.TOKEN_BEGIN_ARRAY -> return JsonUtils.parsePoint(reader, scale)
                    JsonUtils.TOKEN_BEGIN_OBJECT -> return JsonUtils.parsePoint(reader, scale)
                    // Bare numbers mean the reader is already inside an array. After x and y, the
                    // rest of that array is skipped and the caller ends it.
                    JsonUtils.TOKEN_NUMBER -> {
                        val x = reader.nextDouble().toFloat() * scale
                        val y = reader.nextDouble().toFloat() * scale

                        while (reader.hasNext()) {
                            reader.skipValue()
                        }
                        return PointF(x, y)
                    }
                    else -> throw IllegalArgumentException(
                        "Cannot convert json to point. Next token is " + k_2.s(next))
                }
            }
            // Math.round of a Float returns an Int, so for example 2.6 with scale 1 gives 3.
            2 -> return Math.round(JsonUtils.parseFloat(reader) * scale)
            3 -> return JsonUtils.parsePoint(reader, scale)
            else -> {
                val isArray = reader.peek() == JsonUtils.TOKEN_BEGIN_ARRAY
                if (isArray) {
                    reader.beginArray()
                }

                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()

                // Skip any trailing values.
                while (reader.hasNext()) {
                    reader.skipValue()
                }

                if (isArray) {
                    reader.endArray()
                }

                // The values are percentages, so [50, 200] with scale 1 gives ScaleXY(0.5, 2.0).
                return ScaleXY(x / 100f * scale, y / 100f * scale)
            }
        }

    }

    companion object {

        /**
         * These instances hold no mutable state and can be shared. The number passed to each one
         * picks its branch in convert.
         */
        @JvmField
        val COLOR = ValueParser2(0)
        @JvmField
        val FLOAT = ValueParser2(1)
        @JvmField
        val INT = ValueParser2(2)
        @JvmField
        val POINT = ValueParser2(3)
        @JvmField
        val SPLIT_POINT = ValueParser2(4)
        @JvmField
        val VECTOR = ValueParser2(5)
    }
}

/*
 * Parses a gradient given as a flat list of numbers into ColorStops. Each color stop is four
 * values: position, then red, green and blue in 0..1. Opacity stops may follow as position/opacity
 * pairs. colorStopsNum sets how many color stops to read, with -1 meaning derive it from the list
 * length, and parse can overwrite it. Opacity is interpolated at each color stop's position and
 * folded into the ARGB colors, and getValue indexes a holder's values by the same colorStopsNum.
 */
package app.gradient

import android.graphics.Color
import animation.parse.ValueParser
import colors.ColorStops
import delegate.ValueDelegate
import holder.ValueHolder
import reader.JsonReader
import reflect.PropertyRef
import kotlin.math.max
import kotlin.math.min

class GradientStopsParser(var colorStopsNum: Int) : ValueDelegate,
    ValueParser<Any> {

    constructor(colorStopsNum: Int, name: String?) : this(colorStopsNum)

    constructor() : this(0)

    override fun getValue(holder: ValueHolder, propertyRef: PropertyRef): Any? {
        return holder.values[colorStopsNum]
    }

    override fun parse(jsonReader: JsonReader, scale: Float): Any {
        val array: MutableList<Float> = ArrayList()
        // When peek() returns 1, the numbers are wrapped by beginArray and endArray; otherwise
        // they are read straight from the current position.
        val isArray = jsonReader.peek() == 1
        if (isArray) {
            jsonReader.beginArray()
        }
        while (jsonReader.hasNext()) {
            array.add(jsonReader.nextDouble().toFloat())
        }
        // A single color given as [1, r, g, b] is expanded into two equal stops
        // at positions 0 and 1: [0, r, g, b, 1, r, g, b].
        if (array.size == 4 && array[0] == 1f) {
            array[0] = 0f
            array.add(1f)
            array.add(array[1])
            array.add(array[2])
            array.add(array[3])
            // Forces two stops here, whatever count the parser was built with.
            colorStopsNum = 2
        }
        if (isArray) {
            jsonReader.endArray()
        }
        if (colorStopsNum == -1) {
            // For example, 10 numbers give 2 color stops, and the remaining 2 form one opacity
            // pair.
            colorStopsNum = array.size / 4
        }
        val rgbColors = FloatArray(colorStopsNum)
        val colors = IntArray(colorStopsNum)
        var r1 = 0
        var g1 = 0

        var i = 0
        // Walks the color section in groups of four, with i % 4 picking the component and i / 4
        // the stop. For example, 0.5, 1, 0.5, 0 gives position 0.5 and argb(255, 255, 127, 0).
        val length = colorStopsNum * 4
        while (i < length) {
            val colorIndex = i / 4
            val value = array[i].toDouble()
            when (i % 4) {
                0 -> {
                    // Write in the relevant rgbColors array, at the correct position.
                    if (colorIndex > 0) {
                        // Keep the positions strictly increasing
                        if (rgbColors[colorIndex - 1] >= value.toFloat()) {
                            // For example, a second position equal to the first, 0.5 then 0.5, is
                            // stored as 0.51.
                            rgbColors[colorIndex] = value.toFloat() + 0.01f
                        } else {
                            rgbColors[colorIndex] = value.toFloat()
                        }
                    } else {
                        rgbColors[colorIndex] = value.toFloat()
                    }
                }

                1 -> {
                    // Red and green are held until the blue value completes the stop, so each
                    // group must be in r, g, b order.
                    r1 = (value * 255).toInt()
                }

                2 -> {
                    g1 = (value * 255).toInt()
                }

                3 -> {
                    colors[colorIndex] = Color.argb(255, r1, g1, (value * 255).toInt())
                }
            }

            i++
        }

        val gradientColor =
            ColorStops(
                rgbColors, colors
            )

        // Opacity data starts right after the color section. That offset is a multiple of four, so
        // even indexes are positions and odd ones are opacities.
        var alphaIndex = colorStopsNum * 4
        // Optional opacity stops follow the color stops as [position, opacity] pairs
        if (array.size > alphaIndex) {
            val alphaLength = (array.size - alphaIndex) / 2
            val positions = DoubleArray(alphaLength)
            val alphas = DoubleArray(alphaLength)
            var alphaIdx = 0
            while (alphaIndex < array.size) {
                if (alphaIndex % 2 == 0) {
                    positions[alphaIdx] = array[alphaIndex].toDouble()
                } else {
                    alphas[alphaIdx] = array[alphaIndex].toDouble()
                    alphaIdx++
                }
                alphaIndex++
            }
            var a = 0
            while (a < gradientColor.colors.size) {
                val color = gradientColor.colors[a]
                val offset = gradientColor.positions[a].toDouble()
                // The default is the last opacity. It applies when the stop lies beyond every
                // opacity position or when there is only one opacity stop.
                var alpha = (alphas[alphaLength - 1] * 255).toInt()
                for (j in 1 until alphaLength) {
                    // The first opacity position at or past the stop's offset picks the segment.
                    // For example, opacity stops (0, 1) and (1, 0.5) with a color stop at 0.5 give
                    // interp 0.5, d 0.75 and alpha 191.
                    if (positions[j] >= offset) {
                        // Input offset is between position [j-1] and position [j]
                        // Calculate a factor we can use to interpolate between values a[j-1] and a[j]
                        val intPos = positions[j - 1]
                        val totalDiff = positions[j] - intPos
                        val relativeDiff = offset - intPos
                        // Clamping makes an offset before the first opacity position take the
                        // first opacity.
                        val interp = max(
                            0.0,
                            min(1.0, relativeDiff / totalDiff)
                        )
                        val intValue = alphas[j - 1]
                        val diff = alphas[j] - intValue
                        val d = diff * interp + intValue
                        alpha = (d * 255).toInt()
                        break
                    }
                }
                // Only alpha changes; the stop's red, green and blue are kept.
                gradientColor.colors[a] =
                    Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
                a++
            }
        }
        return gradientColor
    }
}

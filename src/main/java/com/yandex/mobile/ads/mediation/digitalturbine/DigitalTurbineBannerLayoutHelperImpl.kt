/*
 * Converts a banner size from dp to pixels using the container's display metrics. It then fixes
 * the container to that size, as both its layout params and its minimum size, centred in its
 * parent.
 */
package com.yandex.mobile.ads.mediation.digitalturbine

import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import kotlin.math.roundToInt

internal class DigitalTurbineBannerLayoutHelperImpl : DigitalTurbineBannerLayoutHelper {

    override fun applyLayout(container: FrameLayout, widthDp: Int, heightDp: Int) {
        // A zero or negative width or height leaves the container untouched.
        if (widthDp <= 0 || heightDp <= 0) {
            return
        }

        val context = container.context
        val metrics = context.resources.displayMetrics

        // At density 2.625, 320 dp gives 840.0 px. roundToInt rounds any fractional result to the
        // nearest pixel.
        val widthPx: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            widthDp.toFloat(),
            metrics
        ).roundToInt()

        val heightPx: Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            heightDp.toFloat(),
            metrics
        ).roundToInt()

        // This replaces any earlier layout params. The CENTER gravity takes effect only when the
        // parent is a FrameLayout.
        container.layoutParams =
            FrameLayout.LayoutParams(widthPx, heightPx).apply {
                gravity = Gravity.CENTER
            }

        container.minimumWidth = widthPx
        container.minimumHeight = heightPx
        container.requestLayout()
        container.invalidate()
    }
}

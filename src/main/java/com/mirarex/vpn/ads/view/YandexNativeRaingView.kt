package com.mirarex.vpn.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.yandex.mobile.ads.nativeads.Rating
import java.util.Locale

/**
 * Rating slot of the Yandex native layout: the SDK binds the ad's rating here, shown as
 * "★ 4.5"; no rating hides the view.
 */
class YandexNativeRaingView : AppCompatTextView, Rating {
    private var value: Float? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setRating(rating: Float?) {
        value = rating
        if (rating == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            text = String.format(Locale.US, "\u2605 %.1f", rating)
        }
    }

    override fun getRating(): Float? = value
}

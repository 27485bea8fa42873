package util

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.Log
import android.view.View
import com.google.gson.reflect.TypeToken
import json.JsonParser

/** Stack traces, the protocol-map JSON form, and the hint "move" animation. */
object ExceptionUtils {

    @JvmStatic
    fun getStackTraceString(e: Throwable?): String = Log.getStackTraceString(e)

    /** {"US": ["Y2Proxy", ...], ...} -> map; empty or malformed text throws or gives null. */
    @JvmStatic
    fun jsonToMap(json: String?): Map<String, List<String>>? {
        val type = object : TypeToken<LinkedHashMap<String, List<String>>>() {}.type
        return JsonParser.fromJson<LinkedHashMap<String, List<String>>>(type, json)
    }

    @JvmStatic
    fun mapToJson(map: Map<String, List<String>>?): String = JsonParser.toJson(map)

    /**
     * Moves [view] by (-dx, -dy) from where it is, i.e. from its own centre onto a point that lies
     * (dx, dy) before it, in 800 ms. At the end the view's translation is reset, so the next run
     * starts from the same place.
     */
    @JvmStatic
    fun createMoveAnimator(view: View, dx: Int, dy: Int): AnimatorSet {
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -dx.toFloat()),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -dy.toFloat()),
        )
        set.duration = 800L
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.translationX = 0f
                view.translationY = 0f
            }
        })
        return set
    }
}

package com.tapjoy

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.media.AudioManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.provider.Settings.SettingNotFoundException
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Most getters return null when context is null or the needed system service is missing.
 */
object TJDeviceInfo {
    fun getScreenDPI(context: Context?): Int? {
        return try {
            val displayMetrics: DisplayMetrics?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val resources: Resources? = context?.resources
                displayMetrics = resources?.displayMetrics ?: return null
                displayMetrics?.densityDpi
            } else {
                val wm =
                    context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
                val metrics = DisplayMetrics()
                wm.defaultDisplay?.getMetrics(metrics)

                metrics.densityDpi
            }
        } catch (e: Exception) {
            TapjoyLog.d(e?.message ?: "")
            null
        }
    }

    /**
     * Gets device screen width
     *
     * @return returns screen width
     */
    fun getScreenWidth(context: Context?): Int? {
        return try {
            val displayMetrics: DisplayMetrics?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val resources: Resources? = context?.resources
                displayMetrics = resources?.displayMetrics ?: return null
                displayMetrics?.widthPixels
            } else {
                val wm =
                    context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
                val metrics = DisplayMetrics()
                wm.defaultDisplay?.getMetrics(metrics)
                metrics.widthPixels
            }
        } catch (e: Exception) {
            TapjoyLog.d(e?.message ?: "")
            null
        }
    }

    /**
     * Gets device screen height
     *
     * @return returns screen height
     */
    fun getScreenHeight(context: Context?): Int? {
        try {
            val wm =
                context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
            // The status bar height is subtracted from the full height. On Android 11+ it is the
            // top inset of the status bars, e.g. 2400 - 96 = 2304.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics =
                    wm.currentWindowMetrics // in case of android 11
                val insets =
                    windowMetrics.windowInsets.getInsets(WindowInsets.Type.statusBars())
                val statusBarHeight =
                    insets.top // getting position of status bar in pixels to remove it

                val resources = context?.resources
                val displayMetrics =
                    resources?.displayMetrics ?: return null

                displayMetrics.heightPixels - statusBarHeight
            } else {
                val metrics = DisplayMetrics()
                wm.defaultDisplay?.getMetrics(metrics) // get height using display metrics

                // Below Android 11 the height comes from the system "status_bar_height" dimension.
                // If it is missing or unreadable it counts as 0, and the full height is returned.
                var statusBar = 0
                try {
                    val resources = context?.resources
                    val resourceId =
                        resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
                    if (resourceId > 0) {
                        val resources = context?.resources
                        // this will help us to know the position of status bar in pixel to remove it
                        statusBar = resources?.getDimensionPixelSize(resourceId) ?: 0
                    }
                } catch (e: Exception) {
                }
                metrics.heightPixels - statusBar
            }
        } catch (e: Exception) {
            TapjoyLog.d(e?.message ?: "")
            return null
        }
    }

    /**
     * Gets theme for device based on night mode in Uimode manager (light or dark mode)
     *
     * @param context context
     * @return returns string light theme or dark theme
     */
    fun getTheme(context: Context?): String {
        val uiModeManager =
            context?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // Any other mode, including auto or an absent service, reports "light".
        return when (uiModeManager?.nightMode) {
            UiModeManager.MODE_NIGHT_YES -> "dark"
            else -> "light"
        }
    }

    /**
     * Gets the screen layout size of the current configuration
     *
     * @param context Context
     * @return returns screen size class (small, normal, large, xlarge)
     */
    fun getDeviceScreenLayoutSize(context: Context?): Int? {
        val configuration =
            context?.resources?.configuration ?: return null
        try {
            // Yields one of the SCREENLAYOUT_SIZE_* values: 1 small, 2 normal, 3 large, 4 xlarge,
            // 0 undefined.
            return configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        } catch (e: Exception) {
            TapjoyLog.d("Error getting screen density/dimensions/layout: $e")
        }

        // fallback when the size could not be read
        return null
    }

    /**
     * Gets the user's current battery level as a value between 0 and 1
     *
     * @param context Context
     * @return returns 0 to 1 scaled value of battery level
     */
    fun getBatteryLevel(context: Context?): Float? {
        val bm =
            context?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
                ?: return null
        val batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Capacity is a percentage, e.g. 85 gives 0.85.
        return batLevel / 100.0f
    }

    /**
     * Gets the user's audio volume as a value between 0 and 1
     *
     * @param context Context
     * @return returns current volume divided by max volume
     */
    fun getVolume(context: Context?): Float? {
        try {
            val audioManager =
                context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
                    ?: return null
            val current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
            // Rounded half-up to two places, e.g. 7/15 = 0.4667 gives 0.47. A max of 0 gives NaN
            // or infinity, which BigDecimal rejects, and the catch then returns null.
            return BigDecimal((current / max).toDouble()).setScale(2, RoundingMode.HALF_UP)
                .toFloat()
        } catch (e: Exception) {
            TapjoyLog.d("Unable to fetch volume")
        }
        return null
    }

    /**
     * Gets the user's current screen brightness as a value between 0 and 1
     *
     * @param context Context
     * @return returns current brightness divided by max brightness (255)
     */
    fun getBrightness(context: Context?): Float? {
        try {
            val contentResolver = context?.contentResolver ?: return null
            // Raw brightness is 0..255, e.g. 128 gives 0.50 after rounding. Only a missing setting
            // is caught; other errors propagate.
            val screenBrightness: Float = Settings.System.getInt(
                contentResolver, Settings.System.SCREEN_BRIGHTNESS
            ) / 255F
            return BigDecimal(screenBrightness.toDouble()).setScale(2, RoundingMode.HALF_UP)
                .toFloat()
        } catch (e: SettingNotFoundException) {
            TapjoyLog.d(e.message)
        }
        return null
    }
}

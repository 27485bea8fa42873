package io.nekohasekai.sfa.constant

import android.os.Build

object Bugs {
    /** The engine works around the Android network stack of API 24/25 and API 28+. */
    @JvmField
    val fixAndroidStack = Build.VERSION.SDK_INT == Build.VERSION_CODES.N ||
        Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 ||
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}

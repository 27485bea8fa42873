/*
 * Base activity that inflates a subclass's view binding, draws edge to edge under a dark
 * transparent status bar and sizes a top spacer view to the status bar height. It keeps a
 * main-thread handler and a resumed flag that follows onResume and onPause, and it passes both
 * lifecycle events on to IronSource.
 */
package com.mirarex.vpn.account.base

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import com.mirarex.vpn.account.R
import com.ironsource.mediationsdk.IronSource

abstract class AccBaseVBActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    val handler: Handler = Handler(Looper.getMainLooper())

    var resumed: Boolean = false

    abstract fun inflateBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
        setContentView(binding.root)
        // Content draws under the status bar, so the spacer's height is set to the top status-bar
        // inset each time insets are applied. The insets are returned unconsumed, so other views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.app_status_bar_top)) { v, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.updateLayoutParams<ViewGroup.LayoutParams> { height = statusBar.top }
            insets
        }
    }

    /**
     * Final, so no subclass can skip clearing resumed or the IronSource pause call.
     */
    final override fun onPause() {
        super.onPause()
        resumed = false
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        IronSource.onResume(this)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}

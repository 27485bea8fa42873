/*
 * Screen that inflates its view binding, makes it the content view, and wires click handlers to
 * its close, retry and feedback controls.
 */
package com.norvitix.vpn.free.proxy.ads.info

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.main2.ButtonClickListener
import clicks.RetryClickListener
import databinding.ActivityInfoBinding
import feedback.FeedbackClickListener

class InfoActivity : AppCompatActivity() {

    lateinit var binding: ActivityInfoBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityInfoBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // The close and retry listeners take this activity and an integer code. The feedback
        // listener takes neither.
        binding.ivClose.setOnClickListener(
            ButtonClickListener(
                this, 3
            )
        )
        binding.tvRetry.setOnClickListener(
            RetryClickListener(
                this, 2
            )
        )

        binding.tvFeedback.setOnClickListener(FeedbackClickListener())
    }
}

/*
 * A dead-end screen reached through createIntent. The error code travels as an int extra, and
 * messageOf maps it to a string resource.
 */
package com.oblera.hasznaltauto.features.blocker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.oblera.hasznaltauto.R

/**
 * Blocking page: shows the message of its error code and offers nothing else; back closes it.
 */
class BlockerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blocker)
        // A missing extra reads as 0, which messageOf maps to the generic error, like every code
        // other than ERROR_CONSENT. The ?. call skips the text when the layout has no such view.
        findViewById<TextView>(R.id.blockerMessage)?.setText(messageOf(intent.getIntExtra(EXTRA_ERROR_CODE, 0)))
    }

    companion object {
        const val EXTRA_ERROR_CODE = "errorCode"

        /** The consent (CMP) could not be collected. */
        const val ERROR_CONSENT = 100

        @JvmStatic
        fun createIntent(context: Context, errorCode: Int): Intent =
            Intent(context, BlockerActivity::class.java).putExtra(EXTRA_ERROR_CODE, errorCode)

        @JvmStatic
        fun messageOf(errorCode: Int): Int =
            if (errorCode == ERROR_CONSENT) R.string.blocker_consent_error else R.string.error_generic
    }
}

/*
 * Shows the privacy policy layout in its own screen, with a toolbar up arrow that returns to the
 * previous screen.
 */
package com.oblera.hasznaltauto.features.privacy

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.oblera.hasznaltauto.R

class PrivacyWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_webview)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The up arrow is mapped to onBackPressed, so it pops this screen rather than navigating to a
     * declared parent.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

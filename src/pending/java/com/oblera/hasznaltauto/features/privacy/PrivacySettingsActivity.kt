/*
 * Hosts the privacy settings screen and acts as the listener for its PrivacySettingsView. In
 * onCreate the layout is set, the view gets its dependencies injected, and only then is its
 * presenter bound and this activity registered as listener, so consent changes and policy clicks
 * reach the overrides below. A Comfort consent change clears the stored location and records the
 * new flag in CityPreferences. The policy link opens PrivacyWebViewActivity, and the toolbar's up
 * arrow behaves like the back button.
 */
package com.oblera.hasznaltauto.features.privacy

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.features.search.location.LocationStore
import com.oblera.hasznaltauto.manager.CityPreferences
import com.oblera.hasznaltauto.manager.account.SessionManager
import hu.evrezo.components.privacy.PrivacyConsent
import hu.evrezo.components.privacy.PrivacySettingsView
import kotlinx.android.synthetic.main.activity_privacy_settings.*

class PrivacySettingsActivity : AppCompatActivity(),
    PrivacySettingsView.PrivacyListener {

    // Only PrivacyConsent.Comfort has a branch; other consent types fall through the when and do
    // nothing.
    override fun onConsentChanged(type: PrivacyConsent, isAccepted: Boolean) {
        when (type) {
            PrivacyConsent.Comfort -> {
                // The session location and LocationStore are cleared whether consent is granted or
                // withdrawn; only the saved flag depends on isAccepted.
                SessionManager.getInstance(baseContext).setLocation(null)
                LocationStore.clear()
                CityPreferences().setComfortAllowed(isAccepted)
                CityPreferences().save()
            }
        }
    }

    override fun onPolicyClicked() {
        startActivity(Intent(this, PrivacyWebViewActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_settings)

        // The injection targets the view itself, so its dependencies must exist before
        // bindPresenter runs below.
        DaggerPrivacyComponent.builder().context(privacySettingsView.context).build().inject(privacySettingsView)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        privacySettingsView.bindPresenter()
        privacySettingsView.setListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // item may be null, in which case itemId is null and the call goes to the superclass.
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}

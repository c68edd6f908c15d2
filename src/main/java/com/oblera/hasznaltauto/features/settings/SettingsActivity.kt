/*
 * Hosts the settings screen: each onCreate builds a new SettingsFragment and shows it in the
 * settings container. Every chosen city is passed to that fragment as summary text after the base
 * class has handled the selection.
 */
package com.oblera.hasznaltauto.features.settings

import android.os.Bundle
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.Settlement

class SettingsActivity : SettingsActivityBase() {
    lateinit var fragment: SettingsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = SettingsFragment()
        showFragment(
            fragment,
            SettingsFragment.tag, false
        )
    }

    override fun onStart() {
        super.onStart()
        setSubtitle(R.string.title_settings)
    }

    override fun getContainerId(): Int = R.id.settings_container

    override fun getLayoutResId(): Int = R.layout.activity_settings

    /**
     * Relies on onCreate having assigned fragment; before that, the lateinit access throws.
     */
    override fun onCitySelected(selectedCity: Settlement) {
        super.onCitySelected(selectedCity)
        val summaryText = this.createSummaryText(selectedCity)
        fragment.setSummaryText(summaryText)
    }
}

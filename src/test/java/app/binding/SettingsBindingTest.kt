/*
 * Inflates SettingsBinding, flips its second switch row and rebinds that row with
 * ComparisonEmptyBinding.bind each time to read the toggle's state.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J31: the settings page's layout answers its binding's numeric ids; a switch row shows its state. */
@RunWith(RobolectricTestRunner::class)
class SettingsBindingTest {

    @Test
    fun settingsLayoutBindsAndSwitchRowShowsItsState() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light
        )
        val binding = SettingsBinding.inflate(LayoutInflater.from(context), null, false)

        // Checked both ways, so a toggle stuck on or off fails.
        binding.secondSwitch.setChecked(true)
        assertTrue(ComparisonEmptyBinding.bind(binding.secondSwitch).toggle.isChecked)
        binding.secondSwitch.setChecked(false)
        assertFalse(ComparisonEmptyBinding.bind(binding.secondSwitch).toggle.isChecked)
    }
}

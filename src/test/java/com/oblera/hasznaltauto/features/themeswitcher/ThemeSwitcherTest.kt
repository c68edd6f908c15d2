/*
 * Checks that ThemeSwitcherViewModel stores the chosen mode and applies it. Every step builds a
 * new view model over a new LocalSettings, so a read after onSelect shows the choice was
 * persisted, not just held in the instance.
 */
package com.oblera.hasznaltauto.features.themeswitcher

import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.features.themeswitcher.domain.ThemeMode
import com.oblera.hasznaltauto.features.themeswitcher.ui.ThemeSwitcherViewModel
import com.oblera.hasznaltauto.manager.LocalSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.GetCurrentThemeUseCase
import usecase.SetThemeUseCase

/** J32: the theme choice is kept in LocalSettings and applied with AppCompatDelegate. */
@RunWith(RobolectricTestRunner::class)
class ThemeSwitcherTest {

    private fun viewModel(): ThemeSwitcherViewModel {
        val settings = LocalSettings(ApplicationProvider.getApplicationContext())
        return ThemeSwitcherViewModel(GetCurrentThemeUseCase(settings), SetThemeUseCase(settings))
    }

    @After
    fun tearDown() {
        // The default night mode is static and outlives the test, so it is set back to following
        // the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun choiceIsKeptAndApplied() {
        // With nothing stored yet, the view model reports System.
        assertEquals(ThemeMode.System, viewModel().themeFlow.value)

        viewModel().onSelect(ThemeMode.Dark)
        // onSelect sets the default night mode synchronously, so it can be read right after the
        // call.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeMode.Dark, viewModel().themeFlow.value)

        viewModel().onSelect(ThemeMode.Light)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(ThemeMode.Light, viewModel().themeFlow.value)
    }
}

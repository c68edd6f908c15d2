/*
 * Reads the stored night-mode value from LocalSettings and turns it into a ThemeMode through
 * fromNightMode; SetThemeUseCase stores that value as mode.nightMode.
 */
package usecase

import com.oblera.hasznaltauto.features.themeswitcher.domain.ThemeMode
import com.oblera.hasznaltauto.manager.LocalSettings
import javax.inject.Inject

/** The stored theme choice (System until one is chosen). */
class GetCurrentThemeUseCase @Inject constructor(private val localSettings: LocalSettings) {
    operator fun invoke(): ThemeMode = ThemeMode.fromNightMode(localSettings.themeMode)
}

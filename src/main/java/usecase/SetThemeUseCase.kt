package usecase

import androidx.appcompat.app.AppCompatDelegate
import com.oblera.hasznaltauto.features.themeswitcher.domain.ThemeMode
import com.oblera.hasznaltauto.manager.LocalSettings
import javax.inject.Inject

/** Keeps the theme choice in LocalSettings and applies it to the app at once. */
class SetThemeUseCase @Inject constructor(private val localSettings: LocalSettings) {
    operator fun invoke(mode: ThemeMode) {
        localSettings.setThemeMode(mode.nightMode)
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
    }
}

/*
 * Stores the chosen mode, then makes the running app follow it through AppCompat. On API 31 and up
 * it also passes the mode to UiModeManager.
 */
package usecase

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.context.AppContextHolder
import com.oblera.hasznaltauto.features.themeswitcher.domain.ThemeMode
import com.oblera.hasznaltauto.manager.LocalSettings
import javax.inject.Inject

/**
 * Keeps the theme choice in LocalSettings and applies it to the app at once; from Android 12 the
 * system keeps it for the app too (UiModeManager).
 */
class SetThemeUseCase @Inject constructor(private val localSettings: LocalSettings) {
    operator fun invoke(mode: ThemeMode) {
        // Stored before applying; GetCurrentThemeUseCase reads this same value back.
        localSettings.setThemeMode(mode.nightMode)
        AppCompatDelegate.setDefaultNightMode(mode.nightMode)
        // setApplicationNightMode exists only from API 31, hence the check; below that the
        // AppCompat call alone applies the mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (AppContextHolder.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setApplicationNightMode(
                when (mode) {
                    ThemeMode.Light -> UiModeManager.MODE_NIGHT_NO
                    ThemeMode.Dark -> UiModeManager.MODE_NIGHT_YES
                    // The when has no else, so a new ThemeMode value will not compile here until
                    // it is mapped.
                    ThemeMode.System -> UiModeManager.MODE_NIGHT_AUTO
                }
            )
        }
    }
}

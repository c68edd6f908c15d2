/*
 * Holds the picker's selected ThemeMode as a read-only StateFlow. In init the state is replaced
 * with what GetCurrentThemeUseCase returns. Each onSelect runs SetThemeUseCase first and then
 * reads the current theme back, so the flow shows what the use case reports, not the requested
 * mode.
 */
package com.oblera.hasznaltauto.features.themeswitcher.ui

import androidx.lifecycle.ViewModel
import com.oblera.hasznaltauto.features.themeswitcher.domain.ThemeMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import usecase.GetCurrentThemeUseCase
import usecase.SetThemeUseCase

@HiltViewModel
class ThemeSwitcherViewModel @Inject constructor(
    private val getCurrentTheme: GetCurrentThemeUseCase,
    private val setTheme: SetThemeUseCase,
) : ViewModel() {

    /**
     * System is overwritten in init before the constructor returns, so no collector can see it
     * unless the use case itself returns System.
     */
    private val themeState = MutableStateFlow<ThemeMode>(ThemeMode.System)

    val themeFlow: StateFlow<ThemeMode> = themeState.asStateFlow()

    init {
        // initial value from use case
        themeState.update {
            getCurrentTheme()
        }
    }

    /**
     * setTheme runs before the read-back. StateFlow emits nothing when the value read back equals
     * the current one, for example when the same mode is chosen again.
     */
    fun onSelect(mode: ThemeMode) {
        setTheme(mode)
        themeState.update {
            getCurrentTheme()
        }
    }
}

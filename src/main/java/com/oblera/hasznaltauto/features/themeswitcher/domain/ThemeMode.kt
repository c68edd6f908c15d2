/*
 * Maps each theme choice to an AppCompatDelegate night-mode constant and back; LocalSettings
 * stores the int, and fromNightMode turns an unrecognized one into System.
 */
package com.oblera.hasznaltauto.features.themeswitcher.domain

import androidx.appcompat.app.AppCompatDelegate

/** The app's theme choice, with the AppCompatDelegate night mode it stands for. */
enum class ThemeMode(val nightMode: Int) {
    Light(AppCompatDelegate.MODE_NIGHT_NO),
    System(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    Dark(AppCompatDelegate.MODE_NIGHT_YES);

    companion object {
        /** Unknown stored values fall back to following the system. */
        fun fromNightMode(nightMode: Int): ThemeMode = entries.firstOrNull { it.nightMode == nightMode } ?: System
    }
}

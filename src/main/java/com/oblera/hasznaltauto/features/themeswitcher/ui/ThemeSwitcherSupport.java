/*
 * Reports whether theme switching is available; it unconditionally returns true.
 */
package com.oblera.hasznaltauto.features.themeswitcher.ui;

public abstract class ThemeSwitcherSupport {
    public static boolean isEnabled() {
        return true;
    }
}

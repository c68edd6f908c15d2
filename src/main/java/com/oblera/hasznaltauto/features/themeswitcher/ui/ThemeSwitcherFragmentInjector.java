package com.oblera.hasznaltauto.features.themeswitcher.ui;

/**
 * The component is cast to this interface to inject a ThemeSwitcherBottomSheetFragment.
 */
public interface ThemeSwitcherFragmentInjector {
    void injectFragment(ThemeSwitcherBottomSheetFragment fragment);
}

/*
 * Injection entry point that Hilt_SelectionFragment calls on SelectionFragment.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection;

public interface SelectionFragmentComponent {

    void injectSelectionFragment(SelectionFragment fragment);
}

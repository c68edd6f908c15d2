/*
 * Injection entry point that Hilt_ComparisonFragment calls to fill a ComparisonFragment's fields.
 */
package com.oblera.hasznaltauto.features.comparison.view;

public interface ComparisonFragmentComponent {

    void injectComparisonFragment(ComparisonFragment fragment);
}

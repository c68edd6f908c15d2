/*
 * Declares the injection method that injectOnce calls on the fragment's component.
 */
package com.oblera.hasznaltauto.features.calvovia.steps.paramlist.input;

public interface NumberInputFragmentComponent {
    void injectNumberInputFragment(NumberInputFragment numberInputFragment);
}

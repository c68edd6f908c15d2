/*
 * Interface the generated component implements so Hilt_AdViewActivity can inject an
 * AdViewActivity.
 */
package com.oblera.hasznaltauto.features.adview.view;

public interface AdViewActivityInjector {
    void injectActivity(AdViewActivity activity);
}

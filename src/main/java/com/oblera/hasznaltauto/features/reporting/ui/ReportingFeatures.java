/*
 * Feature switch for reporting; isEnabled unconditionally returns true.
 */
package com.oblera.hasznaltauto.features.reporting.ui;

public abstract class ReportingFeatures {
    public static boolean isEnabled() {
        return true;
    }
}

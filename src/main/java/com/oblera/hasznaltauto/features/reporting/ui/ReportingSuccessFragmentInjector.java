/*
 * Contract the component implements so Hilt_ReportingSuccessFragment can inject a
 * ReportingSuccessFragment.
 */
package com.oblera.hasznaltauto.features.reporting.ui;

public interface ReportingSuccessFragmentInjector {
  void injectReportingSuccessFragment(ReportingSuccessFragment reportingSuccessFragment);
}

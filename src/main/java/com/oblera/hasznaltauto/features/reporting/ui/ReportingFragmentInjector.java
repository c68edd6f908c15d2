/*
 * Contract the component implements so Hilt_ReportingFragment can inject a ReportingFragment.
 */
package com.oblera.hasznaltauto.features.reporting.ui;

public interface ReportingFragmentInjector {
  void injectReportingFragment(ReportingFragment reportingFragment);
}

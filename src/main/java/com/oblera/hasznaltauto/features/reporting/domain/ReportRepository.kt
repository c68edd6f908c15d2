/*
 * Both calls suspend, so they must run from a coroutine, and each wraps its outcome in a Result.
 */
package com.oblera.hasznaltauto.features.reporting.domain

import result.Result

/** The report endpoints: the list of issues one can report, and sending a report. */
interface ReportRepository {
    suspend fun fetchIssues(): Result<List<ReportFieldValue>>

    suspend fun submitReport(reportingFormValues: ReportingFormValues): Result<Unit>
}

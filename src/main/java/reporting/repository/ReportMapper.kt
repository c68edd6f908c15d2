/*
 * Builds the submit DTO from the form values, copying ad id, comment, email and name, and wrapping
 * the single issue id in a one-element set. A null issue id throws IllegalStateException.
 * ReportRepositoryImpl.submitReport catches this and returns it as a failure result.
 */
package reporting.repository

import com.oblera.hasznaltauto.features.reporting.data.ReportDto
import com.oblera.hasznaltauto.features.reporting.domain.ReportingFormValues as ReportFormValues

internal class ReportMapper {

    fun toReportDto(reportingFormValues: ReportFormValues): ReportDto {
        return ReportDto(
            adId = reportingFormValues.adId,
            issueId = reportingFormValues.issueId?.let { setOf(it) } ?: throw IllegalStateException("Issue id cannot be null"),
            comment = reportingFormValues.comment,
            email = reportingFormValues.email,
            name = reportingFormValues.name
        )
    }
}

package reporting.repository

import com.oblera.hasznaltauto.features.reporting.data.ReportDto
import domain.ReportFormValues

class ReportMapper {

    fun toReportDto(reportingFormValues: ReportFormValues): ReportDto {
        return ReportDto(
            adId = reportingFormValues.adId,
            ibt = reportingFormValues.issueId?.let { listOf(it) } ?: throw Error("Issue id cannot be null"),
            comment = reportingFormValues.reason,
            reason = reportingFormValues.comment,
            contact = reportingFormValues.contact
        )
    }
}

/*
 * Converts the issue list DTO into report field values, keeping only entries whose key parses as
 * an integer. For example, key "12" becomes id 12 with its value as title, while a key of "abc" or
 * null drops that entry.
 */
package reporting.repository

import com.oblera.hasznaltauto.features.reporting.data.IssueListDto
import com.oblera.hasznaltauto.features.reporting.domain.ReportFieldValue

internal class IssueValueMapper {

    fun toFormValues(reportingFormValues: IssueListDto): List<ReportFieldValue> {
        return reportingFormValues.issueList.mapNotNull {
            val key = it.key?.toIntOrNull()
            return@mapNotNull if (key != null) {
                ReportFieldValue(id = key, title = it.value)
            } else {
                null
            }
        }
    }
}

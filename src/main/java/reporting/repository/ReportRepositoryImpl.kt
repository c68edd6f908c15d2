/*
 * Repository that maps report form values to a DTO for submission and fetches the issue list
 * through ReportApi. Each call wraps its outcome in Result: any exception, including a mapping
 * error such as a missing issue id, becomes a Failure carrying errorHandler's mapping of it. No
 * exception leaves either method.
 */
package reporting.repository

import api.ReportApi
import app.network.error.ErrorHandler
import com.oblera.hasznaltauto.features.reporting.domain.ReportFieldValue
import com.oblera.hasznaltauto.features.reporting.domain.ReportRepository
import com.oblera.hasznaltauto.features.reporting.domain.ReportingFormValues as ReportFormValues
import result.Result

internal class ReportRepositoryImpl(
    private val api: ReportApi,
    private val errorHandler: ErrorHandler,
    private val issueMapper: IssueValueMapper,
    private val reportMapper: ReportMapper
) : ReportRepository {

    override suspend fun submitReport(reportingFormValues: ReportFormValues): Result<Unit> {
        return try {
            // Mapping is inside the try, so a null issue id becomes a Failure rather than a crash.
            val reportDto = reportMapper.toReportDto(reportingFormValues)
            api.submit(reportDto)
            Result.Success(Unit)
        } catch (ex: Exception) {
            Result.Failure(errorHandler.map(ex))
        }
    }

    override suspend fun fetchIssues(): Result<List<ReportFieldValue>> {
        return try {
            val issueListDto = api.fetchIssueList()
            // Entries with a non-numeric key are dropped, so a successful result can be shorter
            // than the fetched list or empty.
            Result.Success(issueMapper.toFormValues(issueListDto))
        } catch (ex: Exception) {
            Result.Failure(errorHandler.map(ex))
        }
    }
}

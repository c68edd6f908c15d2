/*
 * A thin suspend wrapper over ReportRepository.fetchIssues; the repository's Result, success or
 * failure, goes to the caller unchanged.
 */
package usecase

import com.oblera.hasznaltauto.features.reporting.domain.ReportFieldValue
import com.oblera.hasznaltauto.features.reporting.domain.ReportRepository
import result.Result

/** Loads the issues an ad can be reported for. */
class IssueUseCase(private val repository: ReportRepository) {
    suspend operator fun invoke(): Result<List<ReportFieldValue>> = repository.fetchIssues()
}

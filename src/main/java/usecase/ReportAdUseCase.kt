/*
 * Validation runs first and the repository is reached only when it finds nothing wrong. A failed
 * submitReport Result is turned into a ReportFormErrors with just submit set, so every outcome
 * reaches the caller as one nullable error object.
 */
package usecase

import com.oblera.hasznaltauto.features.reporting.domain.ReportRepository
import com.oblera.hasznaltauto.features.reporting.domain.ReportingError
import com.oblera.hasznaltauto.features.reporting.domain.ReportingFormValues
import result.Result

/**
 * Sends a report after the form checks. Returns null when the report went through, else the
 * field errors, or [ReportFormErrors.submit] when the server refused or could not be reached.
 */
class ReportAdUseCase(
    private val validator: ReportValidator,
    private val repository: ReportRepository,
) {
    suspend operator fun invoke(values: ReportingFormValues): ReportFormErrors? {
        // Any field error returns here, so an invalid form is never sent.
        validator.validate(values)?.let { return it }
        return when (repository.submitReport(values)) {
            is Result.Success -> null
            is Result.Failure -> ReportFormErrors(submit = ReportingError.SubmitFailed)
        }
    }
}

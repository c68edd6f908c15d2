/*
 * Builds a single ReportFormErrors with every field checked at once, so all bad fields can be
 * marked together instead of stopping at the first.
 */
package usecase

import com.oblera.hasznaltauto.features.reporting.domain.ReportingError
import com.oblera.hasznaltauto.features.reporting.domain.ReportingFormValues

/**
 * Checks a report form before it is sent: an issue must be chosen, the comment, name and e-mail
 * filled in, the e-mail valid and the DSA declaration ticked. Returns null when all is right.
 */
class ReportValidator {
    fun validate(values: ReportingFormValues): ReportFormErrors? {
        val errors = ReportFormErrors(
            reason = if (values.issueId == null) ReportingError.Empty else null,
            comment = if (values.comment.isBlank()) ReportingError.Empty else null,
            email = when {
                values.email.isBlank() -> ReportingError.Empty
                !EMAIL.matches(values.email.trim()) -> ReportingError.InvalidEmail
                else -> null
            },
            name = if (values.name.isBlank()) ReportingError.Empty else null,
            dsa = if (!values.isDsaChecked) ReportingError.Unchecked else null,
        )
        // An all-default ReportFormErrors has every field null, so equality with it means no check
        // failed.
        return if (errors == ReportFormErrors()) null else errors
    }

    private companion object {
        val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    }
}

package usecase

import com.oblera.hasznaltauto.features.reporting.domain.ReportingError

/** Errors of one report attempt, per field; [submit] is set when sending failed. */
data class ReportFormErrors(
    val reason: ReportingError? = null,
    val comment: ReportingError? = null,
    val email: ReportingError? = null,
    val name: ReportingError? = null,
    val dsa: ReportingError? = null,
    val submit: ReportingError? = null,
)

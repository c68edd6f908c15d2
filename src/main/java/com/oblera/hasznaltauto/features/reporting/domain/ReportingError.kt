package com.oblera.hasznaltauto.features.reporting.domain

/** Errors of the report screen: per field, for the whole screen (load) or for the submit. */
sealed class ReportingError {
    /** A required field is empty. */
    object Empty : ReportingError()

    /** The e-mail address is not a valid address. */
    object InvalidEmail : ReportingError()

    /** The DSA declaration box is not ticked. */
    object Unchecked : ReportingError()

    /** The issue list could not be loaded. */
    object LoadFailed : ReportingError()

    /** Sending the report failed. */
    object SubmitFailed : ReportingError()

    /** An error with its own text (e.g. from the server). */
    data class Message(val text: String) : ReportingError()
}

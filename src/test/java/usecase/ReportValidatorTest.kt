/*
 * Runs ReportValidator.validate on one valid form and on copies with a single field broken. It
 * expects null for the valid form and, for each copy, a ReportFormErrors carrying only that
 * field's error.
 */
package usecase

import com.oblera.hasznaltauto.features.reporting.domain.ReportingError
import com.oblera.hasznaltauto.features.reporting.domain.ReportingFormValues
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Report form checks of J14: each broken field gives its own error, a full form none. */
class ReportValidatorTest {
    private val validator = ReportValidator()
    private val valid = ReportingFormValues(123L, 2, "Hamis ár", "bejelento@example.hu", "Kiss Anna", true)

    @Test
    fun validFormHasNoErrors() {
        assertNull(validator.validate(valid))
    }

    @Test
    fun eachBrokenFieldGivesItsError() {
        // A comment of only spaces counts as Empty, so whitespace alone is not accepted as
        // content.
        assertEquals(ReportFormErrors(comment = ReportingError.Empty), validator.validate(valid.copy(comment = "  ")))
        // An address with nothing after the at sign is InvalidEmail, while an empty address is
        // reported as Empty instead.
        assertEquals(ReportFormErrors(email = ReportingError.InvalidEmail), validator.validate(valid.copy(email = "bejelento@")))
        assertEquals(ReportFormErrors(email = ReportingError.Empty), validator.validate(valid.copy(email = "")))
        assertEquals(ReportFormErrors(dsa = ReportingError.Unchecked), validator.validate(valid.copy(isDsaChecked = false)))
        assertEquals(ReportFormErrors(name = ReportingError.Empty), validator.validate(valid.copy(name = "")))
        // A null issueId, meaning no reason was chosen, is reported on the reason field.
        assertEquals(ReportFormErrors(reason = ReportingError.Empty), validator.validate(valid.copy(issueId = null)))
    }
}

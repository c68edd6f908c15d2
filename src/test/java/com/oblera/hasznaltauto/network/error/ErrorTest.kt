/*
 * Checks that Error().fromJson fills message, status and code from a JSON error body. When the
 * body is not JSON, it falls back to the generic message with status 0. It also checks that
 * FieldError().listFromJson reads an array of field errors in order.
 */
package com.oblera.hasznaltauto.network.error

import org.junit.Assert.assertEquals
import org.junit.Test

/** The error body of a failed call is what ApiCallback's dialog shows (J04). */
class ErrorTest {

    @Test
    fun errorBodyFillsTheErrorAndMalformedBodyGivesTheGenericMessage() {
        val error = Error().fromJson("""{"name":"invalid_grant","message":"Hibás jelszó","code":7,"status":401}""")
        assertEquals("Hibás jelszó", error.message)
        assertEquals(401, error.status)
        assertEquals(7, error.code)

        // A gateway's HTML page cannot be parsed as JSON, so no field is filled from it; the
        // result still carries the generic message, and status stays at 0.
        val malformed = Error().fromJson("<html>502 Bad Gateway</html>")
        assertEquals("Kommunikációs hiba", malformed.message)
        assertEquals(0, malformed.status)
    }

    @Test
    fun fieldErrorsAreReadAsAList() {
        val errors = FieldError().listFromJson("""[{"field":"emailcim","message":"Érvénytelen e-mail cím","status":422}]""")
        assertEquals("emailcim", errors[0].field)
        assertEquals("Érvénytelen e-mail cím", errors[0].message)
    }
}

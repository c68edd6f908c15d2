/*
 * Exercises the string extensions that read a server error body. extractMessage takes the message
 * field of a JSON object and yields null for a body that isn't JSON. parseErrors turns a JSON
 * array into field errors, keeping their order, and yields null on a null receiver.
 */
package app.network.error

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The server's error body is what the error dialog shows (J04). */
class ErrorParserTest {

    @Test
    fun messageOfTheServerErrorBodyIsRead() {
        assertEquals("Hibás jelszó", """{"name":"invalid_grant","message":"Hibás jelszó","status":400}""".extractMessage())
    }

    @Test
    fun malformedBodyGivesNoMessage() {
        assertNull("<html>502</html>".extractMessage())
        assertNull(null.parseErrors())
    }

    @Test
    fun validationErrorsKeepTheirFields() {
        val errors = """[{"field":"email","message":"Érvénytelen e-mail cím"},{"field":"name","message":"Kötelező"}]""".parseErrors()!!
        assertEquals(listOf("email", "name"), errors.map { it.field })
        assertEquals("Érvénytelen e-mail cím", errors[0].message)
    }
}

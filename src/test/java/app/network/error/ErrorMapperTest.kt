/*
 * Drives ErrorMapper through its ErrorHandler interface, using Retrofit HttpExceptions built from
 * a status code and a JSON body as well as plain exceptions. The asserts pin which ApiError
 * subtype each status maps to, and that the body's message field travels with each of them. A 422
 * array body becomes field errors with no message. An IOException becomes NetworkUnavailable, and
 * any other throwable becomes UnknownError.
 */
package app.network.error

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** Failures of API calls become the ApiError the screens branch on (J04: the server's message is shown). */
class ErrorMapperTest {

    private val mapper: ErrorHandler = ErrorMapper()

    /**
     * Wraps an error Response with a JSON media type, the shape Retrofit throws for a non-2xx
     * call, so the mapper reads the body the way it would at runtime.
     */
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun statusCodesMapToTheirErrorsCarryingTheServerMessage() {
        val body = """{"name":"x","message":"Frissítsd az alkalmazást","status":426}"""
        val upgrade = mapper.map(http(426, body))
        assertTrue(upgrade is ApiError.UpgradeRequired)
        assertEquals("Frissítsd az alkalmazást", upgrade.message)
        assertTrue(mapper.map(http(400, body)) is ApiError.BadRequest)
        assertTrue(mapper.map(http(403, body)) is ApiError.Forbidden)
        assertTrue(mapper.map(http(404, body)) is ApiError.NotFound)
        assertTrue(mapper.map(http(503, body)) is ApiError.ServiceUnavailable)
        // Codes without a case fall through to UnknownError, still with the message.
        val unknown = mapper.map(http(500, body))
        assertTrue(unknown is ApiError.UnknownError)
        assertEquals("Frissítsd az alkalmazást", unknown.message)
    }

    @Test
    fun validationErrorCarriesTheFieldErrors() {
        // A 422 body is a JSON array of field and message objects with no top-level message, which
        // is why the mapped error's message is null.
        val error = mapper.map(http(422, """[{"field":"emailcim","message":"Érvénytelen e-mail cím"}]"""))
        assertTrue(error is ApiError.ValidationError)
        assertEquals("emailcim", (error as ApiError.ValidationError).errors!![0].field)
        assertNull(error.message)
    }

    @Test
    fun ioFailureIsNetworkUnavailableAndOtherFailuresUnknown() {
        assertTrue(mapper.map(IOException("timeout")) is ApiError.NetworkUnavailable)
        assertTrue(mapper.map(IllegalStateException()) is ApiError.UnknownError)
    }
}

/*
 * Gson helpers that read an error body either as one ErrorDto, for its message, or as a list of
 * ErrorDto for validation errors. Both give null when the JSON is malformed.
 */
package app.network.error

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.oblera.hasznaltauto.network.error.ErrorDto

fun String?.parseErrors(): List<ErrorDto>? {
    return tryParseErrors(this)
}

fun String.extractMessage(): String? {
    val error: ErrorDto? = try {
        Gson().fromJson(this, ErrorDto::class.java)
    } catch (exception: JsonSyntaxException) {
        null
    }

    return error?.message
}

/**
 * Tries to parse the errors from a validation error.
 */
private fun tryParseErrors(json: String?): List<ErrorDto>? {
    // A parameterized List<ErrorDto> type makes Gson build ErrorDto elements.
    val type = TypeToken.getParameterized(
        List::class.java,
        ErrorDto::class.java
    ).type

    val error: List<ErrorDto>? = try {
        Gson().fromJson(json, type)
    } catch (exception: JsonSyntaxException) {
        null
    }

    return error

}

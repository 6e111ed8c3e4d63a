/*
 * Turns a Throwable into an ErrorData holding a type, a message and an optional code, and then
 * into text for the user. An unknown host becomes NO_INTERNET_ERROR, and an HTTP error becomes
 * SERVER_ERROR with the message and code parsed by Gson from the response's error body into
 * GeneralErrorResponse. toMessage picks a string resource or passes the server message through,
 * and throwableToMessage chains the two steps.
 */
package app.util

import android.content.Context
import com.google.gson.Gson
import com.jalnetix.bundesliga.R
import api.response.GeneralErrorResponse
import app.enums.ConnectionError
import app.model.ErrorData
import retrofit2.HttpException
import java.net.UnknownHostException

fun toErrorData(error: Throwable): ErrorData {
    // These defaults stay in place for non-HTTP errors, so only SERVER_ERROR ever carries a server
    // message or code.
    var errorMessage = ""
    var errorCode: Int? = null
    val errorType = when (error) {
        is UnknownHostException -> {
            ConnectionError.NO_INTERNET_ERROR
        }
        is HttpException -> {
            val (message, code) = extractServerError(error)
            errorMessage = message
            errorCode = code
            ConnectionError.SERVER_ERROR
        }
        else -> {
            ConnectionError.UNKNOWN
        }
    }
    return ErrorData(errorType, errorMessage, errorCode)
}

/**
 * Returns ("", null) if the error is not an HttpException, if the body is missing or cannot be
 * parsed, or if the message is null; a body that has a code but no message still gives ("", null).
 */
fun extractServerError(error: Throwable): Pair<String, Int?> {
    var result: Pair<String, Int?> = Pair("", null)
    if (error is HttpException) {
        val response = error.response()
        val errorBody = response?.errorBody()
        val gson = Gson()
        val adapter = gson.getAdapter(GeneralErrorResponse::class.java)
        try {
            // Reading the body with string() consumes it, and any read or parse failure lands in
            // the catch below, which returns the empty pair.
            val errorParser = adapter.fromJson(errorBody?.string())
            val code = errorParser.errorCode
            val message = errorParser.errorMessage ?: return result
            result = Pair(message, code)
        } catch (e: Exception) {
            return result
        }
    }
    return result
}

/**
 * SERVER_ERROR passes the server text through unchanged, so it can be an empty string when
 * extraction failed; UNKNOWN and any other type fall to the generic resource.
 */
fun Context.toMessage(errorData: ErrorData): String =
    when (errorData.errorType) {
        ConnectionError.NO_INTERNET_ERROR -> {
            getString(R.string.no_internet_error)
        }
        ConnectionError.SERVER_ERROR -> {
            errorData.errorMessage
        }
        else -> {
            getString(R.string.something_went_wrong)
        }
    }

fun Context.throwableToMessage(throwable: Throwable): String {
    val errorData = toErrorData(throwable)
    return toMessage(errorData)
}

/** Callers reach these functions as `ErrorMapper.x(...)`; each member hands on to the function above. */
object ErrorMapper {
    fun toErrorData(error: Throwable) = app.util.toErrorData(error)
    fun toMessage(context: Context, errorData: ErrorData) = context.toMessage(errorData)
    fun throwableToMessage(context: Context, throwable: Throwable) = context.throwableToMessage(throwable)
}

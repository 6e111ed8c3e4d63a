package com.jalnetix.bundesliga

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.activity2.ErrorMapper
import app.enums.ConnectionError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class SharedHelpersTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Error-to-message mapping: server message and code from an HTTP body, no-internet, anything else. */
    @Test
    fun errorsMapToTheMessagesTheAppShows() {
        val body = """{"err": 12, "errMsg": "Wrong password"}""".toResponseBody("application/json".toMediaType())
        val server = ErrorMapper.toErrorData(HttpException(Response.error<Any>(401, body)))
        assertEquals(ConnectionError.SERVER_ERROR, server.errorType)
        assertEquals(12, server.errorCode)
        assertEquals("Wrong password", ErrorMapper.toMessage(context, server))

        assertEquals(context.getString(R.string.no_internet_error),
            ErrorMapper.throwableToMessage(context, UnknownHostException("api")))
        assertEquals(context.getString(R.string.something_went_wrong),
            ErrorMapper.throwableToMessage(context, SocketTimeoutException()))
    }
}

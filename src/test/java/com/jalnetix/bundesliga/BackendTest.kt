package com.jalnetix.bundesliga

import api.request.LoginUserRequest
import api.request.RegisterUserV4Request
import api.response.GeneralErrorResponse
import app.di.factories.BackendApiModule
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.BackendStandIn

/**
 * The user calls through the real UserSectionRepository that App's component builds (Retrofit, Gson,
 * the interceptor that sends the stored token) against the backend stand-in started here on a free
 * port of 127.0.0.1, with the base-URL setting pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    private lateinit var standIn: BackendStandIn

    @Before
    fun startStandIn() {
        standIn = BackendStandIn(0).start()
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
    }

    @After
    fun stopStandIn() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    @Test
    fun registerThenLoginStoresTheTokenThatLaterCallsSend() = runBlocking {
        val repository = App.instance.component.userSectionRepository()
        val datastore = App.instance.component.datastoreHelper()

        val registered = repository.registerAccount(
            RegisterUserV4Request("Anna", "anna@example.org", "secret12", null, false, false, null)
        )
        assertEquals(0, registered.errorCode)
        assertEquals("Anna", registered.user.name)

        val login = repository.loginWithCredentials(LoginUserRequest("anna@example.org", "secret12"))
        assertEquals(0, login.errorCode)
        assertEquals(registered.user.userId, login.user?.userId)
        datastore.saveAppAuthToken(login.appToken!!)
        assertEquals(login.appToken, datastore.appAuthTokenFlow.first())

        // A call that needs the session: the interceptor reads the stored token and the stand-in
        // accepts it.
        assertEquals(0, repository.registerDevice("Pixel", "fcm-registration-id").errorCode)
    }

    @Test
    fun wrongPasswordComesBackAsHttp401WithTheServerError() = runBlocking {
        val repository = App.instance.component.userSectionRepository()
        repository.registerAccount(
            RegisterUserV4Request("Ben", "ben@example.org", "secret12", null, false, false, null)
        )
        try {
            repository.loginWithCredentials(LoginUserRequest("ben@example.org", "wrong-password"))
            fail("a wrong password must not log in")
        } catch (e: HttpException) {
            // LoginV4ViewModel turns a 401 into a LoginResponseV4 with errorCode 401, and the login
            // screen shows its input errors for any non-zero code.
            assertEquals(401, e.code())
            val body = Gson().fromJson(e.response()?.errorBody()?.string(), GeneralErrorResponse::class.java)
            assertNotNull(body.errorMessage)
            assertNotEquals(0, body.errorCode)
        }
        Unit
    }
}

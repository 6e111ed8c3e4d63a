/*
 * Drives the password screen, the account screen and the settings menu, along with their view
 * models, against a BackendStandIn server. Before each test, BackendApiModule's URL property is
 * pointed at that server, and it is cleared afterwards. Every test starts with Dana signed up and
 * logged in with "secret12", so the view models act as that user. Answers come back off the main
 * thread, so awaitValue and awaitTrue idle the main looper for up to 10 seconds. The assertions
 * then read the view state, or the server's users map directly.
 */
package com.jalnetix.bundesliga

import accountsettings.AccountSettingsViewModel
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import api.request.LoginUserRequest
import app.util.ErrorResult
import app.util.Success
import app.di.factories.BackendApiModule
import app.enums.PasswordChangeState
import app.password.PasswordSettingsViewModel
import com.jalnetix.bundesliga.ui.accountSettings.AccountSettingsActivity
import com.jalnetix.bundesliga.ui.generalSettings.GeneralSettingsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStandIn

/**
 * The settings screens (menu, account, password) and their view models, as the app builds them,
 * against the backend stand-in started here on a free port of 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /**
     * A new server is started for each test, so the users from one test never reach the next.
     */
    private lateinit var standIn: BackendStandIn

    @Before
    fun startStandInAndLogIn() {
        // Port 0 lets the server pick a free port, and baseUrl carries the port it chose.
        standIn = BackendStandIn(0).start()
        // The property is set before signing up, because signing up already talks to the backend.
        System.setProperty(BackendApiModule.API_URL_PROPERTY, standIn.baseUrl)
        signUpAndLogIn("Dana")
    }

    @After
    fun stopStandIn() {
        // The property is cleared before the server stops, so nothing later in the run points at a
        // closed port.
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
        standIn.stop()
    }

    /** Runs the main looper until the live data holds a value (the call answers on OkHttp's thread). */
    private fun <T> awaitValue(data: LiveData<T>): T {
        // The deadline is 10,000 ms away. Each pass idles the main looper so that posted results
        // are delivered, then sleeps 10 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // A null value counts as not yet arrived, so this only returns on the first non-null
            // value.
            data.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value arrived")
    }

    /**
     * Uses the same polling as awaitValue, but for any condition; [what] becomes the failure
     * message.
     */
    private fun awaitTrue(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (check()) return
            Thread.sleep(10)
        }
        throw AssertionError(what)
    }

    /**
     * The new password goes into both the new and repeated fields, and validation runs, so
     * isValidLiveData is already set when the test reads it.
     */
    private fun passwordViewModel(current: String, new: String) =
        App.instance.viewModelFactory.create(PasswordSettingsViewModel::class.java).apply {
            setCurrentPassword(current)
            setNewPassword(new)
            setRepeatedNewPassword(new)
            updateValidation(true, PasswordChangeState.NO_FOCUS.state)
        }

    @Test
    fun changedPasswordIsTheOneThatLogsIn() = runBlocking {
        val viewModel = passwordViewModel("secret12", "better34")
        // "secret12" is the password Dana registered with, so the current password matches and
        // validation should pass.
        assertEquals(true, viewModel.isValidLiveData.value)
        viewModel.editPassword()
        assertTrue(awaitValue(viewModel.resultLiveData) is Success)

        // A login with the new password through the repository shows that the server stored it;
        // runBlocking on the test lets this suspend call run.
        val login = App.instance.component.userSectionRepository()
            .loginWithCredentials(LoginUserRequest("dana@example.org", "better34"))
        assertNotNull(login.appToken)
    }

    @Test
    fun wrongCurrentPasswordIsRefusedAndKept() {
        val viewModel = passwordViewModel("wrong999", "better34")
        viewModel.editPassword()
        assertTrue(awaitValue(viewModel.resultLiveData) is ErrorResult)
        // After the refused change, the server still holds the sign-up password.
        assertEquals("secret12", standIn.users["dana@example.org"]!!.password)
    }

    @Test
    fun accountScreenShowsTheAccountAndSavesANewName() {
        val activity = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup().get()
        val username = activity.findViewById<EditText>(R.id.username_edit_text)
        val email = activity.findViewById<EditText>(R.id.email_edit_text)
        val editSave = activity.findViewById<View>(R.id.edit_save_button)
        // The fields fill in only once the account overview arrives, so the test waits for the
        // name before it checks the email.
        awaitTrue("the overview did not arrive") { username.text.toString() == "Dana" }
        assertEquals("dana@example.org", email.text.toString())

        // The first click switches the screen into edit mode. Only after that is the name changed
        // and the button expected to be enabled for saving.
        editSave.performClick()
        username.setText("Dana Prime")
        assertTrue(editSave.isEnabled)
        editSave.performClick()
        awaitTrue("the new name did not reach the server") { standIn.users["dana@example.org"]!!.name == "Dana Prime" }
        // The name field turning disabled again shows that the screen left edit mode after saving.
        awaitTrue("the screen stayed in edit mode") { !username.isEnabled }
    }

    @Test
    fun leavingTheAccountScreenWithAnEditReportsItDiscarded() {
        val controller = Robolectric.buildActivity(AccountSettingsActivity::class.java).setup()
        val activity = controller.get()
        // Enters edit mode, then leaves through the back icon without saving; the activity must
        // finish with RESULT_DISCARDED.
        activity.findViewById<View>(R.id.edit_save_button).performClick()
        activity.findViewById<View>(R.id.back_icon_image_view).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(AccountSettingsActivity.RESULT_DISCARDED, Shadows.shadowOf(activity).resultCode)
    }

    @Test
    fun deletingTheAccountRemovesItAndSignsOut() {
        val viewModel = App.instance.viewModelFactory.create(AccountSettingsViewModel::class.java)
        viewModel.deleteAccount()
        assertTrue(awaitValue(viewModel.deleteData) is Success)
        assertFalse(standIn.users.containsKey("dana@example.org"))
    }

    @Test
    fun settingsMenuOpensTheAccountScreen() {
        // visible() attaches the activity's window, which the RecyclerView needs before it can lay
        // out its rows.
        val activity = Robolectric.buildActivity(GeneralSettingsActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.settings_list)
        // The rows arrive with the membership status from the server; the app-version row is always there.
        awaitTrue("no settings rows") { list.adapter!!.itemCount > 1 }
        // Lay the list out at full height, so each row has its view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        // The first row is clicked; it is expected to open the account screen.
        list.getChildAt(0).performClick()
        // This reads the intent that the click started; no activity is built from it.
        val next = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(AccountSettingsActivity::class.java.name, next.component!!.className)
    }
}

/*
 * Checks that the Application built from the manifest is App and that App.instance points to it.
 * Its component must hand out one shared UserSectionRepository and a Retrofit whose base URL comes
 * from the BackendApiModule system property. The view model factory must fill a view model's
 * injected fields from the same component. The property is set before the component is first read
 * and cleared after each test, so other tests can point it at their own server.
 */
package com.jalnetix.bundesliga

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di.factories.BackendApiModule
import app.injection.GameLeaguesViewModel
import com.jalnetix.bundesliga.di.api.game.GameRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import usersection.UserSectionRepository

@RunWith(RobolectricTestRunner::class)
class AppWiringTest {

    @After
    fun clearApiUrl() {
        System.clearProperty(BackendApiModule.API_URL_PROPERTY)
    }

    @Test
    fun appFromManifestWiresBackendRepositoriesAndViewModels() {
        // The address is only compared as text; no request is sent to it.
        System.setProperty(BackendApiModule.API_URL_PROPERTY, "http://127.0.0.1:9/")
        val app = ApplicationProvider.getApplicationContext<App>()
        assertSame(app, App.instance)
        val component = app.component

        // One shared repository, on a Retrofit client that the base URL setting points here.
        val repository = component.get(UserSectionRepository::class.java)
        assertSame(repository, component.userSectionRepository())
        // The base URL must come back exactly as set, including the trailing slash.
        assertEquals("http://127.0.0.1:9/", component.get(Retrofit::class.java).baseUrl().toString())

        // A screen's view model, made through the factory, gets its @Inject fields from the component.
        val viewModel = ViewModelProvider(ViewModelStore(), app.viewModelFactory)[GameLeaguesViewModel::class.java]
        // assertSame requires the very instances the component holds, not equal copies.
        assertSame(component.get(GameRepository::class.java), viewModel.repository)
        assertSame(component.datastoreHelper(), viewModel.datastore)
    }
}

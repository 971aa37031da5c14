/*
 * Checks the Stremio settings screen against a real DebridSettings bound as the only single in
 * Koin. The property initializer starts Koin when the test instance is built, before any content
 * is set, and stop() ends it after each test. The switch's value reaches prefs on the tap itself,
 * while the typed token is stored only once "Guardar" is clicked.
 */
package app.ui.settings

import android.app.Application
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.sync.DebridSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StremioSettingsScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val settings = DebridSettings(ApplicationProvider.getApplicationContext<Application>())
        .also { s -> startKoin { modules(module { single { s } }) } }

    @After
    fun stop() = stopKoin()

    @Test
    fun theSwitchIsStoredAtOnceAndSaveStoresTheProvidersToken() {
        compose.setContent { StremioSettingsScreen {} }
        compose.onNode(isToggleable()).performClick()
        assertTrue(settings.prefs.getBoolean("enabled", false))

        compose.onNodeWithText("Introduce la API del debrid").performTextInput("tok-1")
        compose.onNodeWithText("Guardar").performScrollTo().performClick()
        // The token is read back under whatever getProvider() returns, so the check does not
        // depend on which provider is selected by default.
        assertEquals("tok-1", settings.getToken(settings.getProvider()))
    }
}

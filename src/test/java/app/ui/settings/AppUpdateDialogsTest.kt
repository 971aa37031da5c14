package app.ui.settings

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.remote.UpdateService
import app.storage.UpdateController
import app.storage.UpdateInstaller
import app.storage.UpdateState
import app.ui.main.MainTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateDialogsTest {
    @get:Rule(order = 0)
    val services = StubAppRule()
    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aNewerVersionFromTheUpdateHostIsOfferedAndLaterClosesTheDialog() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val controller = runBlocking {
            UpdateController(UpdateInstaller(context, UpdateService()), this).also {
                it.check(); coroutineContext.job.children.forEach { c -> c.join() }
            }
        }
        compose.setContent { showAppUpdateDialogs(controller) }

        compose.onNodeWithText("Hay una nueva versión disponible (1.17.0). ¿Quieres descargarla?").assertExists()
        compose.onNodeWithText("Más tarde").performClick()
        compose.onNodeWithText("Actualización disponible").assertDoesNotExist()
        assertEquals(UpdateState.Idle, controller.stateFlow.value)
    }

    @Test
    fun checkingFromTheSettingsHubOffersTheVersionAlreadyPromptedToday() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        runBlocking {
            UpdateController(UpdateInstaller(context, UpdateService()), this).check()
        }
        val controller = UpdateController(UpdateInstaller(context, UpdateService()), CoroutineScope(Dispatchers.Default))
        compose.setContent {
            SettingsScreen({}, {}, {}, {}, {}, {}, {}, {}, SettingsClickAction(controller, 7), true, MainTab.HOME, {})
            showAppUpdateDialogs(controller)
        }
        compose.onNodeWithText("Buscar actualizaciones").performScrollTo().performClick()
        assertTrue(controller.stateFlow.value != UpdateState.Idle)
        compose.waitUntil(5000) { controller.stateFlow.value is UpdateState.Available }
        compose.onNodeWithText("Actualización disponible").assertExists()
    }
}

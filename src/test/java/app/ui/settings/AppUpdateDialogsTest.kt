/*
 * Runs an update check against the stubbed update host and draws the update dialogs from the
 * resulting controller. It then checks that declining with Más tarde closes the dialog and sets
 * the controller back to Idle.
 */
package app.ui.settings

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.remote.UpdateService
import app.storage.UpdateController
import app.storage.UpdateInstaller
import app.storage.UpdateState
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
        // The controller gets runBlocking's scope, and check() starts its work as children of that
        // scope; joining them makes the offered version ready before the dialogs are composed.
        val controller = runBlocking {
            UpdateController(UpdateInstaller(context, UpdateService()), this).also {
                it.check(); coroutineContext.job.children.forEach { c -> c.join() }
            }
        }
        compose.setContent { showAppUpdateDialogs(controller) }

        compose.onNodeWithText("Hay una nueva versión disponible (1.17.0). ¿Quieres descargarla?").assertExists()
        compose.onNodeWithText("Más tarde").performClick()
        // After the dismissal, the dialog's text must be gone and the controller's state flow must
        // hold Idle.
        compose.onNodeWithText("Actualización disponible").assertDoesNotExist()
        assertEquals(UpdateState.Idle, controller.stateFlow.value)
    }
}

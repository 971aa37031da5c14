/*
 * Checks UpdateController with UpdateInstaller and UpdateService against the services StubAppRule
 * sets up. A newer release is offered, a repeat check the same day stays Idle, and a download is
 * saved as an APK in the cache dir and handed to the installer as an ACTION_VIEW intent. The
 * controller runs its work in the runBlocking scope it is given, so settle() joins that scope's
 * child jobs before each state check. The second test reaches the same offer from the settings
 * screen and the root's dialog.
 */
package app.storage

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.remote.UpdateService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.openRootTabs

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateControllerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    @get:Rule(order = 0) val services = StubAppRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    /**
     * Joins every coroutine the controller launched in this scope, so each check reads the state
     * only after that work has ended.
     */
    private suspend fun CoroutineScope.settle() = coroutineContext.job.children.forEach { it.join() }

    @Test
    fun aNewerReleaseIsOfferedOnceADayThenDownloadedAndHandedToTheInstaller() = runBlocking {
        val controller = UpdateController(UpdateInstaller(context, UpdateService()), this)
        controller.check(); settle()
        val offered = controller.stateFlow.value as UpdateState.Available
        assertEquals(117, offered.update.versionCode)
        // Even after reset, a second check on the same day finds the release already offered and
        // stays Idle.
        controller.reset()
        controller.check(); settle()
        assertEquals(UpdateState.Idle, controller.stateFlow.value)

        // The shadow package manager allows install requests before the download starts.
        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        // state is writable, so the test puts the offer back directly instead of checking again.
        controller.state.value = offered
        controller.startDownload(); settle()
        // The state returns to Idle once the file has been handed to the installer.
        assertEquals(UpdateState.Idle, controller.stateFlow.value)
        val install = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file name carries the version code 117, and its contents hold the version name
        // 1.17.0.
        assertTrue(File(context.cacheDir, "update-117.apk").readText().contains("1.17.0"))
    }

    /** The settings hub's "Buscar actualizaciones" row shows its result in the root's update dialog, though that version was offered today already. */
    @Test
    fun theSettingsUpdateCheckOffersTheNewerReleaseInADialog() {
        // Polls for up to 30 s for the text, or for a content description when described is true.
        fun waitFor(text: String, described: Boolean = false) = compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle() // waitUntil doesn't run the main looper
            (if (described) compose.onAllNodesWithContentDescription(text) else compose.onAllNodesWithText(text))
                .fetchSemanticsNodes().isNotEmpty()
        }
        // A check runs first, so this version has already been offered today. The settings row
        // must still show it.
        runBlocking { UpdateController(UpdateInstaller(context, UpdateService()), this).check() }
        compose.openRootTabs(services.koin)
        compose.onNodeWithContentDescription("Settings").performClick()
        waitFor("Buscar actualizaciones")
        // The row is scrolled into view before it is clicked.
        compose.onNodeWithText("Buscar actualizaciones").performScrollTo().performClick()
        waitFor("Actualización disponible")
        compose.onNodeWithText("Hay una nueva versión disponible (1.17.0). ¿Quieres descargarla?").assertExists()
    }
}

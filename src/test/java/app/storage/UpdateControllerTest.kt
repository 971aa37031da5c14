package app.storage

import android.app.Application
import android.content.Context
import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateControllerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    @get:Rule val services = StubAppRule()

    private suspend fun CoroutineScope.settle() = coroutineContext.job.children.forEach { it.join() }

    @Test
    fun aNewerReleaseIsOfferedOnceADayThenDownloadedAndHandedToTheInstaller() = runBlocking {
        val controller = UpdateController(UpdateInstaller(context, UpdateService()), this)
        controller.check(); settle()
        val offered = controller.stateFlow.value as UpdateState.Available
        assertEquals(117, offered.update.versionCode)
        controller.reset()
        controller.check(); settle()
        assertEquals(UpdateState.Idle, controller.stateFlow.value)

        shadowOf(context.packageManager).setCanRequestPackageInstalls(true)
        controller.state.value = offered
        controller.startDownload(); settle()
        assertEquals(UpdateState.Idle, controller.stateFlow.value)
        val install = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(File(context.cacheDir, "update-117.apk").readText().contains("1.17.0"))
    }
}

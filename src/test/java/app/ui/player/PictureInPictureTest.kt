package app.ui.player

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.remote.ServiceUrls
import com.dortedor.lovercast.android.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Leaving the app while a channel plays puts the player in picture-in-picture (MainActivity + LivePlayback.autoPip). */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureTest {
    private val stub = StubServer(0).start().also { System.setProperty(ServiceUrls.PROPERTY, it.baseUrl) }

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun leavingMidStreamEntersPictureInPicture() {
        android.os.Build.MODEL
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Robolectric starts no manifest providers, so work-runtime's startup provider doesn't run here.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.getViewModel<LivePlayback>().load(activity, stub.baseUrl + "/xtream/live/demo/demo123/1.ts")
        // autoPip is a snapshotFlow: its collector sees the new player once the snapshot change is applied.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
    }
}

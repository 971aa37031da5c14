/*
 * Checks the manager's status changes for a single movie download while no download service is
 * started. After the main looper runs, the item stays queued. Resuming a queued item changes
 * nothing. Pausing moves it to paused, and a second pause keeps it there. Resuming a paused item
 * returns it to queued.
 */
package app.download

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.media.cache.MediaCacheProvider
import app.model.ContentType
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadPauseResumeTest {
    @Test
    fun aQueuedDownloadPausesAndResumesAndOnlyAPausedOneResumes() {
        val context: Application = ApplicationProvider.getApplicationContext()
        // The trailing lambda returns its argument unchanged.
        val manager = OfflineDownloadManager(context, OkHttpClient(), MediaCacheProvider(context)) { it }
        manager.startDownload("7", ContentType.MOVIE, "Matrix", null, "", "http://localhost:9/7.mp4", null, null, null)
        // single() fails unless the manager holds exactly one item.
        fun status() = manager.allItems.value.single().status
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadStatus.QUEUED, status())

        manager.resume(manager.allItems.value.single())
        assertEquals(DownloadStatus.QUEUED, status())
        manager.pause(manager.allItems.value.single())
        assertEquals(DownloadStatus.PAUSED, status())
        manager.pause(manager.allItems.value.single())
        assertEquals(DownloadStatus.PAUSED, status())
        manager.resume(manager.allItems.value.single())
        // Idling after the resume lets any work it posted to the main looper run before the status
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DownloadStatus.QUEUED, status())
    }
}

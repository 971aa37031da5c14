package app.ui.series

import android.app.Application
import androidx.compose.runtime.State
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadStatus
import app.download.OfflineDownloadManager
import app.media.cache.MediaCacheProvider
import app.model.Episode
import app.model.Series
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The download button of an episode row: it queues the episode once and only points at the download while that runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeDownloadActionTest {
    @Test fun anEpisodeIsQueuedOnceWithItsSeasonLabel() {
        val context: Application = ApplicationProvider.getApplicationContext()
        val manager = OfflineDownloadManager(context, OkHttpClient(), MediaCacheProvider(context)) { it }
        val downloads = object : State<List<app.download.OfflineDownloadItem>> { override val value get() = manager.allItems.value }
        var pointedAtDownloads = 0
        val series = Series("3001", "Breaking Bad", "20", "poster.jpg", "8.9", "2008")
        val download = EpisodeDownloadAction({ pointedAtDownloads++ }, false, {}, manager, series, context, downloads)
        val episode = Episode("3001102", 2, "", "", null, 2700, "", "http://127.0.0.1:9/series/3001102.mkv")

        download(1, episode)
        download(1, episode)

        val item = manager.allItems.value.single()
        assertEquals(DownloadStatus.QUEUED, item.status)
        assertEquals("Episodio 2" to "T1 E2", item.title to item.episodeLabel)
        assertEquals("poster.jpg" to "3001", item.posterUrl to item.seriesId)
        assertEquals(1, pointedAtDownloads)
        // The manager's start builds media3's DownloadManager on IO: built here, before this test's Android goes away.
        manager.getDownloadManager()
    }
}

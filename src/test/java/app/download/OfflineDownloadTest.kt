/*
 * Runs two real movie downloads end to end through OfflineDownloadManager and
 * RadioVisionDownloadService. A local HTTP server serves one movie at 51 MiB, and the
 * StubServerRule's server serves the other. The test sets up an unmetered Wi-Fi network and
 * registers the manager in koin for the service. It then feeds each service intent the app starts
 * to the Robolectric service and idles the main looper, until no item is queued or downloading or
 * 30 s pass. The large movie must complete, sit whole in the offline cache and copy out whole,
 * while the smaller one must end failed with all its bytes fetched.
 */
package app.download

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.media.cache.MediaCacheProvider
import app.model.ContentType
import com.dortedor.lovercast.android.downloads.RadioVisionDownloadService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.StubServerRule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineDownloadTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    @get:Rule val services = StubServerRule()
    private val stub get() = services.server

    @After fun stop() = stopKoin()

    @Test
    fun movieDownloadsIntoTheOfflineCacheAndAFileUnderTheMinimumFails() {
        // An unmetered Wi-Fi network, so neither the app's metered policy nor media3's requirements hold the download.
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        // Connected Wi-Fi network info, and then the active network's capabilities: internet,
        // validated and not metered.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { caps ->
            listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_METERED).forEach { shadowOf(caps).addCapability(it) }
        })
        val manager = OfflineDownloadManager(context, OkHttpClient(), MediaCacheProvider(context)) { it }
        // The manager is the module's only binding, so the service built below can get this same
        // instance from koin.
        startKoin { modules(module { single { manager } }) }
        // The app counts a finished file under 50 MiB as failed, so this movie is served at 51 MiB;
        // the stand-in's own movie file is smaller.
        val size = 51L * 1024 * 1024
        // Port 0 lets the system pick a free port; the download URL reads it back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/movie/2001.mp4") { ex ->
                ex.sendResponseHeaders(200, size)
                // 51 MiB divides exactly into 64 KiB buffers (51 × 1024 × 1024 / 65536 = 816
                // writes), so the zero-filled body matches the declared length.
                ex.responseBody.use { out -> val buf = ByteArray(1 shl 16); repeat((size / buf.size).toInt()) { out.write(buf) } }
            }
            start()
        }
        try {
            manager.startDownload("2001", ContentType.MOVIE, "Matrix", null, "", "http://127.0.0.1:${server.address.port}/movie/2001.mp4", null, null, null)
            manager.startDownload("2003", ContentType.MOVIE, "Interstellar", null, "", "${stub.baseUrl}/xtream/movie/demo/demo123/2003.mp4", null, null, null)
            // create() only runs the service's creation; its commands arrive through the loop
            // below.
            val service = Robolectric.buildService(RadioVisionDownloadService::class.java).create()
            val deadline = System.currentTimeMillis() + 30_000
            var started = 0
            while (System.currentTimeMillis() < deadline) {
                // Each start request the app makes is taken off Robolectric's queue and delivered
                // with a start id that rises by one each time.
                shadowOf(context).nextStartedService?.let { service.withIntent(it).startCommand(0, ++started) }
                shadowOf(Looper.getMainLooper()).idle()
                // The loop ends once every item has left the queued and downloading states;
                // otherwise it runs to the deadline and the assertions report whatever state was
                // reached.
                if (manager.allItems.value.none { it.status == DownloadStatus.QUEUED || it.status == DownloadStatus.DOWNLOADING }) break
                Thread.sleep(20)
            }
            val movie = manager.allItems.value.single { it.contentId == "2001" }
            assertEquals(DownloadStatus.COMPLETED, movie.status)
            assertEquals(size, movie.sizeBytes)
            // Offset 0 with length -1 counts the cached bytes from the start to the end under the
            // playback URL, so the whole file must be in the cache.
            assertEquals(size, MediaCacheProvider(context).getOfflineCache().getCachedBytes(movie.playbackUrl, 0, -1))
            assertEquals(true, OfflineDownloadManager.isPlayable(movie))
            // Its row's share copies it out of the cache whole.
            val copy = java.io.File(context.cacheDir, "copy.mp4")
            assertTrue(manager.copyDownloadTo(movie, copy) {})
            assertEquals(size, copy.length())
            val small = manager.allItems.value.single { it.contentId == "2003" }
            assertEquals(DownloadStatus.FAILED, small.status)
            // The small file was fetched completely yet ends failed, so its failure comes from the
            // size minimum and not from the transfer.
            assertTrue(small.downloadedBytes > 0 && small.downloadedBytes == small.totalBytes)
            service.destroy()
        } finally {
            // Stopping the server in finally frees its port even when an assertion fails first.
            server.stop(0)
        }
    }
}

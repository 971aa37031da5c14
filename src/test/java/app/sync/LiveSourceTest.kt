/*
 * Checks that SeriesFlowProvider reads the live side of whichever provider the holder marks
 * active. With the Xtream account it lists categories and channels, and builds each stream URL
 * from the base, the user, the password and the channel id. After the holder switches to an M3U
 * list, the same instance returns no channels.
 */
package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.remote.SupabasePreferencesRepository
import app.remote.XtreamApiClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Live categories and channels of the active Xtream provider, from the stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveSourceTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()

    @Test fun xtreamProviderGivesCategoriesAndChannelsAndM3uGivesNone() = runBlocking {
        val holder = ProviderSyncRepository(ProviderSettingsStore(context), SupabasePreferencesRepository(), SessionStore(context))
        val base = ServiceUrls.of("xtream", "")
        holder.setActiveProvider(ProviderConfig(base, "demo", "demo123", "", "Demo", SourceType.XTREAM))
        val live = SeriesFlowProvider(XtreamApiClient(), holder)
        assertEquals("Noticias", live.getDataSource().first().first { it.categoryId == "1" }.name)
        val news = live.getSourceByName("1").first()
        val channel = news.first { it.id == "1001" }
        // A live URL is the base, then live, the user, the password and the id with .m3u8.
        assertEquals("$base/live/demo/demo123/1001.m3u8", channel.streamUrl)
        assertTrue(news.all { it.categoryId == "1" } && channel.epgChannelId == "canal24.es")
        holder.setActiveProvider(ProviderConfig("http://list.example/a.m3u", "", "", "", "List", SourceType.M3U))
        // A null category asks for every channel, yet the list is empty once an M3U provider is
        // active.
        assertTrue(live.getSourceByName(null).first().isEmpty())
    }
}

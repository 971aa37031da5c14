/*
 * Builds one ChannelRepository over a PlaylistRouter, an in-memory Room catalog DAO and a provider
 * holder, then swaps the holder's active provider from an M3U list to the Xtream account. The same
 * repository instance answers both cases, so it must read the active provider on each call. Under
 * M3U, categories are keyed by a lower-case id taken from the group name; under Xtream, by the
 * provider's numeric id.
 */
package app.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.auth2.SessionStore
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.RemoteTextClient
import app.remote.ServiceUrls
import app.remote.SupabasePreferencesRepository
import app.remote.XtreamApiClient
import com.dortedor.lovercast.data.local.CatalogDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** Channels through ChannelRepository and its router, from an M3U list and from Xtream, served by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()

    @Before fun start() {
        android.os.Build.MODEL
    }

    @Test fun channelsOfACategoryComeFromTheActiveSource() = runBlocking {
        val holder = ProviderSyncRepository(ProviderSettingsStore(context), SupabasePreferencesRepository(), SessionStore(context))
        val base = ServiceUrls.of("xtream", "")
        val m3u = M3uCatalogProvider(RemoteTextClient(), holder, AccountInfoStore(context))
        // In-memory database with main-thread queries allowed, because the DAO is called from
        // runBlocking on the test thread.
        val dao = Room.inMemoryDatabaseBuilder(context, CatalogDatabase::class.java).allowMainThreadQueries().build().catalogDao()
        val channels = ChannelRepository(PlaylistRouter(SeriesFlowProvider(XtreamApiClient(), holder), CatalogRepository(m3u), holder), dao, holder)

        // The provider is set only after the repository is built, and the list is the get.php
        // export for the same account used below.
        holder.setActiveProvider(ProviderConfig("$base/get.php?username=demo&password=demo123", "", "", "", "List", SourceType.M3U))
        assertTrue(channels.getLiveCategories().any { it.categoryId == "noticias" && it.name == "Noticias" })
        val news = channels.getSourceByName("noticias").first()
        // Every channel in the group carries the group's display name as its category, not its id.
        assertTrue(news.any { it.name == "Canal 24 Noticias" } && news.all { it.category == "Noticias" })
        // The list's x-tvg-url fills the empty EPG setting, and the channel count is stored.
        assertTrue(holder.getActiveProvider()!!.epgUrl.contains("xmltv.php"))
        assertTrue(AccountInfoStore(context).loadAccountInfo()!!.channelCount > 0)

        holder.setActiveProvider(ProviderConfig(base, "demo", "demo123", "", "Demo", SourceType.XTREAM))
        // Compared as a set, since the order of the Xtream channel list is not checked.
        assertEquals(setOf("1001", "1002"), channels.getSourceByName("1").first().map { it.id }.toSet())
    }
}

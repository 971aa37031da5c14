/*
 * Tests LiveTvViewModel with a SeriesFlowProvider over XtreamApiClient, pointed at a demo Xtream
 * source. shown() turns the view model's category state into pairs of channel id and visibility.
 * It returns nothing while the state is not ChannelsSuccess2. The tests check that a channel
 * hidden in ContentDao is still listed, but marked as not visible. They also check that a new
 * channel order is saved in CategoryStore and shown at once.
 */
package app.catalog

import android.app.Application
import app.model.LiveCategory
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.remote.XtreamApiClient
import app.sync.CatalogHolder
import app.sync.CategoryStore
import app.sync.ContentDao
import app.sync.FavoriteChannelRepository
import app.sync.SeriesFlowProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule

/** LiveTvViewModel lists a live category's channels with their visibility, from the Xtream stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTvViewModelTest {
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin
    private lateinit var vm: LiveTvViewModel
    private lateinit var live: SeriesFlowProvider

    @Before fun start() {
        android.os.Build.MODEL
        val holder = koin.get<CatalogHolder>()
        // ServiceUrls.of("xtream", "") gives the base URL, with demo credentials. A source must be
        // active before the provider and view model below are built.
        holder.setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        live = SeriesFlowProvider(XtreamApiClient(), holder)
        // The same provider instance fills both of the first two parameters.
        vm = LiveTvViewModel(live, live, koin.get(), koin.get(), koin.get(), koin.get<FavoriteChannelRepository>(), koin.get())
    }

    /**
     * Returns an empty list while loading, so awaitMain can poll it safely.
     */
    private fun shown(): List<Pair<String, Boolean>> =
        ((vm.categoryVisibilityState.value as? ChannelsSuccess2)?.channels ?: emptyList<ChannelVisibility>())
            .map { (it as ChannelVisibility).let { v -> v.channel.id to v.isVisible } }

    @Test fun aCategoryListsItsChannelsWithHiddenOnesMarked() {
        // 1002 is flagged hidden before the category opens, so it appears with isVisible false.
        koin.get<ContentDao>().setFlag("1002", true)
        vm.selectCategory(LiveCategory("1", "Noticias"))
        awaitMain { shown().isNotEmpty() }
        assertEquals(listOf("1001" to true, "1002" to false), shown())
    }

    @Test fun aNewOrderIsStoredAndAppliedToTheCategory() {
        vm.selectCategory(LiveCategory("1", "Noticias"))
        awaitMain { shown().isNotEmpty() }
        // Reads category "1"'s channels straight from the provider, in their source order, as
        // input for the reorder.
        val channels = runBlocking { live.getSourceByName("1").first() }
        vm.replaceChannelOrder("1", channels.reversed())
        // Both checks run with no wait: the reversed ids are stored, and the state is updated
        // synchronously.
        assertEquals(listOf("1002", "1001"), koin.get<CategoryStore>().getItemsFor("1"))
        assertEquals(listOf("1002", "1001"), shown().map { it.first })
    }
}

/*
 * Tests ChannelsViewModel over the demo source. It covers live categories, each category's
 * channels, and the order saved in CategoryStore. It also covers channels hidden through
 * ContentDao, custom categories in RecordStore and favourites. The last test covers redirects read
 * from RedirectConfigStore. viewModel() builds a model and waits for the categories to load.
 * open() selects a category and returns the first state that is no longer loading. Some tests
 * build a second model to check what a fresh instance reads from the shared stores. Category ids
 * starting and ending in double underscores select the all-channels and favourites views.
 */
package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model.LiveCategory
import app.remote.XtreamApiClient
import app.sync.CategoryStore
import app.sync.ContentDao
import app.sync.RecordStore
import app.sync.FavoriteChannelRepository
import app.sync.SeriesFlowProvider
import fenravia.RedirectConfigStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** ChannelsViewModel loads the live categories and a category's channels from the Xtream stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin

    @Before fun start() = koin.useDemoSource()

    /**
     * SeriesFlowProvider is built directly over XtreamApiClient and the active-source holder; the
     * other dependencies come from the container.
     */
    private fun viewModel(): ChannelsViewModel {
        val vm = ChannelsViewModel(SeriesFlowProvider(XtreamApiClient(), koin.get()), koin.get<FavoriteChannelRepository>(),
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get())
        awaitMain { vm.channelsStateFlow.value is CategoriesSuccess }
        return vm
    }

    /**
     * onCategorySelected loads asynchronously, so the helper pumps the main looper until the
     * loading state is gone.
     */
    private fun ChannelsViewModel.open(id: String): CatalogState {
        onCategorySelected(LiveCategory(id, id))
        awaitMain { channelsStateFlow.value !is LoadingState }
        return channelsStateFlow.value
    }

    @Test fun categoriesLoadAndACategoryShowsItsChannels() {
        val vm = viewModel()
        assertEquals(listOf("Noticias", "Deportes", "Cine"), (vm.channelsStateFlow.value as CategoriesSuccess).categories.map { it.name })
        assertEquals(listOf("1001", "1002"), (vm.open("1") as ChannelsSuccess).channels.map { it.id })
    }

    @Test fun savedOrderComesFirstAndHiddenChannelsAreLeftOut() {
        // A saved order of ["1004"] for category "2" puts 1004 first; 1003, which the order does
        // not name, follows it.
        koin.get<CategoryStore>().replaceItems("2", listOf("1004"))
        val vm = viewModel()
        assertEquals(listOf("1004", "1003"), (vm.open("2") as ChannelsSuccess).channels.map { it.id })
        // With both of category "1"'s channels flagged hidden, the category shows the LoadEmpty
        // message instead of an empty list.
        listOf("1001", "1002").forEach { koin.get<ContentDao>().setFlag(it, true) }
        assertEquals(LoadEmpty("Todos tus canales favoritos están ocultos.", "Puedes mostrarlos desde Ajustes → Canales ocultos."), vm.open("1"))
    }

    @Test fun aCustomCategoryShowsItsChannelsInItsOwnOrder() {
        val vm = viewModel()
        // The first two channels of the all-channels view become the custom category's members.
        val (a, b) = (vm.open("__all_channels__") as ChannelsSuccess).channels
        vm.createCategoryWithChannel("Mías", a)
        val id = koin.get<RecordStore>().categories.value.single().id
        vm.setChannelInCategory(id, b, true)
        // The newest channel of a category comes first.
        assertEquals(listOf(b.id, a.id), (vm.open(id) as ChannelsSuccess).channels.map { it.id })
        // Moving index 1 to index 0 turns [b, a] into [a, b]. The order is saved in RecordStore as
        // well as the screen's state.
        vm.moveChannel(1, 0, false)
        awaitMain { (vm.channelsStateFlow.value as? ChannelsSuccess)?.channels?.first()?.id == a.id }
        assertEquals(listOf(a.id, b.id), koin.get<RecordStore>().categories.value.single().channels.map { it.id })
    }

    @Test fun aCustomCategoryKeepsItsFavouriteChannel() {
        val first = viewModel()
        val (a, b) = (first.open("1") as ChannelsSuccess).channels
        // a becomes a favourite before it joins the custom category.
        first.toggleFavorite(a)
        first.createCategoryWithChannel("Mías", a)
        val id = koin.get<RecordStore>().categories.value.single().id
        first.setChannelInCategory(id, b, true)
        // A fresh model's all-channels list leaves the favourite out; its custom category does not.
        assertEquals(listOf(b.id, a.id), (viewModel().open(id) as ChannelsSuccess).channels.map { it.id })
    }

    @Test fun onlyTheFavouritesAreMarkedInAnyCategory() {
        val vm = viewModel()
        val b = (vm.open("1") as ChannelsSuccess).channels[1]
        // The favourite set starts empty and keeps b after another category is opened, so it is
        // not limited to the category on screen.
        assertEquals(emptySet<String>(), vm.favoriteIds.value)
        vm.toggleFavorite(b)
        vm.open("2")
        assertEquals(setOf(b.id), vm.favoriteIds.value)
        assertEquals(listOf(b.id), (vm.open("__favorites__") as ChannelsSuccess).channels.map { it.id })
    }

    @Test fun anAntiAdsRedirectNamesItsTargetByIdWhileEnabled() {
        val store = RedirectConfigStore(context)
        // 1001 redirects to 1004, which exists in category "2". 1002 is switched on but redirects
        // to 9999, which matches no channel.
        store.prefs.edit().putString(RedirectConfigStore.redirectKey("1001"), "1004").putString(RedirectConfigStore.redirectKey("1002"), "9999")
            .putBoolean("enabled_1002", true).commit()
        val target = (viewModel().open("2") as ChannelsSuccess).channels.first { it.id == "1004" }
        koin.get<FavoriteChannelRepository>().addFavorite(target)
        // The all-channels tab leaves favourites out; a favourite is still found as a redirect target.
        val vm = viewModel()
        // 1004 is a favourite, so it is missing from the all-channels view.
        assertEquals(listOf("1001", "1002", "1003", "1005"), (vm.open("__all_channels__") as ChannelsSuccess).channels.map { it.id })
        val (a, b) = (vm.open("1") as ChannelsSuccess).channels
        runBlocking {
            // The picker lists a source category's channels.
            assertEquals(listOf("1003", "1004"), vm.loadChannels(LiveCategory("2", "Deportes")).map { it.id })
            // a's URL resolves to the target's stream URL even before enabled_1001 is set. b
            // resolves to null because its target is not found.
            assertEquals(target.streamUrl, vm.resolveFenraViaStreamUrl(a, store))
            assertEquals(null, vm.resolveFenraViaStreamUrl(b, store))
            // There are no badges yet: 1001 is not switched on, and the switched-on 1002 has no
            // target found. After 1001 is switched on, its badge shows the target channel's name.
            assertEquals(emptyMap<String, String>(), vm.fenraViaBadges(store))
            store.prefs.edit().putBoolean("enabled_1001", true).commit()
            assertEquals(mapOf("1001" to target.name), vm.fenraViaBadges(store))
        }
    }
}

/*
 * Exercises WatchProgressViewModel built by hand over a WatchProgressStore and koin's appModule
 * bindings. Saved progress rows surface as the movie resume entry and the continue entry, and
 * removal and refresh drop them. Favourite movies reorder by index. Koin starts in a field
 * initializer for each test instance and stops after each test. The view model is lazy, so it is
 * built only once koin exists and, in the first test, after the rows are saved.
 */
package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.appModule
import app.model.ContentType
import app.model.Movie
import app.model.WatchProgress
import app.sync.CatalogLocalStore
import app.sync.CatalogSettingsStore
import app.sync.EpisodeProgressStore
import app.sync.EpisodeProgressSync
import app.sync.WatchProgressStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** WatchProgressViewModel over the app's progress and favourite stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatchProgressViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val koin = startKoin { androidContext(context); modules(appModule) }.koin
    private val store = WatchProgressStore(context)
    private val vm by lazy {
        WatchProgressViewModel(koin.get<CatalogSettingsStore>(), store,
            EpisodeProgressSync(EpisodeProgressStore(context), koin.get(), koin.get()), koin.get<CatalogLocalStore>())
    }

    @After fun stop() = stopKoin()

    /**
     * Series rows get a non-null last argument derived from the id; movie rows leave it null.
     */
    private fun progress(id: String, type: ContentType) =
        WatchProgress(id, type, "t$id", "", "http://x/$id", 1_000, 10_000, null, null, if (type == ContentType.SERIES) "s$id" else null)

    @Test fun resumeEntriesShowAndRemovingAMovieDropsItsEntry() {
        store.save(progress("m1", ContentType.MOVIE))
        store.save(progress("e1", ContentType.SERIES))
        // The movie row is expected to feed progress, and the series row to feed continueItems.
        assertEquals("m1", vm.progress.value?.id)
        assertEquals("e1", vm.continueItems.value?.id)
        vm.removeMovieProgress("m1")
        assertNull(vm.progress.value)
        // Removing the movie leaves only the series row in all.
        assertEquals(listOf("e1"), vm.all.value.map { it.id })
        // refreshAll is expected to clear both the continue entry and the full list.
        vm.refreshAll()
        assertNull(vm.continueItems.value)
        assertEquals(emptyList<WatchProgress>(), vm.all.value)
    }

    @Test fun favouriteMoviesMoveByIndexAndOutOfRangeMovesAreIgnored() {
        listOf("a", "b", "c").forEach { vm.saveMovie(Movie(it, it, "1", "", "", "", "2020")) }
        // Moving index 0 to 2 takes "a" from the front to the end: a, b, c becomes b, c, a.
        vm.moveCustomCategory(0, 2)
        assertEquals(listOf("b", "c", "a"), vm.continueWatching.value.map { it.id })
        // Index 3 is past the last slot of a three-item list, so the order must stay b, c, a.
        vm.moveCustomCategory(0, 3)
        assertEquals(listOf("b", "c", "a"), vm.continueWatching.value.map { it.id })
    }
}

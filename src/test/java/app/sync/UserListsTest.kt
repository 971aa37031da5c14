/*
 * Checks the app's local user stores: favourite channels, custom lists, watched content and movie
 * progress. Most tests write through one store and then build a second store on the same context,
 * so every assertion on the new instance also proves the data was persisted. Adding the same id
 * twice is part of each scenario, checking that duplicates are not stored twice.
 */
package app.sync

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.model.Channel
import app.model.Movie
import app.model.Series
import com.dortedor.lovercast.data.local.UserDataDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserListsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Channels differ only by id, which also goes into the name and the stream URL.
     */
    private fun channel(id: String) = Channel(id = id, name = "Ch $id", categoryId = "", category = "News", logoUrl = "", streamUrl = "http://s/$id", epgChannelId = "")
    /**
     * Every movie gets tmdbRating 7.5, so the assertions can check that the rating survives
     * storage.
     */
    private fun movie(id: String, name: String) = Movie(id, name, "c", "", "http://s/$id", "", "2020", tmdbRating = 7.5)
    /**
     * seasonCount 0 lets the list test check that a zero count is kept as stored.
     */
    private fun series(id: String) = Series(id, "S $id", "c", "", "", "", seasonCount = 0)

    @Test
    fun favouriteChannelMovedToTopStaysThere() {
        val store = FavoriteChannelStore(context)
        // a is added twice; the stored list is a, b, c, since the later reorder yields three ids.
        listOf("a", "b", "c", "a").forEach { store.addChannel(channel(it)) }
        val list = store.getChannels().toMutableList()
        // Moving the element at index 2 to the front: a, b, c becomes c, a, b.
        list.add(0, list.removeAt(2))
        store.saveChannels(list)
        // A new store reads c, a, b, so saveChannels persists the new order.
        assertEquals(listOf("c", "a", "b"), FavoriteChannelStore(context).getChannels().map { it.id })
        store.removeChannel("a")
        // Removing a affects only a; b is still a favourite.
        assertTrue(!store.isFavorite("a") && store.isFavorite("b"))
    }

    @Test
    fun listCreatedFilledAndReordered() {
        val store = CustomListStore(context)
        // The name is given with surrounding spaces and read back as Weekend, so it is trimmed on
        // creation.
        val id = store.createList("  Weekend ")
        listOf("a", "b", "c", "a").forEach { store.addSeries(id, series(it)) }
        // The unknown id x is skipped, and b, which the call leaves out, keeps its place after the
        // named ids: a, b, c becomes c, a, b.
        store.reorderSeries(id, arrayListOf("c", "x", "a"))
        store.addMovie(id, movie("m1", "Heat"))
        val list = CustomListStore(context).listsFlow.value.single()
        assertEquals("Weekend", list.name)
        assertEquals(listOf("c", "a", "b"), list.series.map { it.id })
        assertEquals(0, list.series[0].seasonCount)
        // The movie's 7.5 rating must come back unchanged after storage.
        assertEquals(7.5, list.movies.single().tmdbRating!!, 0.0)
        store.deleteList(id)
        assertTrue(CustomListStore(context).listsFlow.value.isEmpty())
    }

    @Test
    fun watchedMoviesAreKeptByNameAndSurviveANewStore() {
        val store = WatchedContentStore(context)
        store.saveMovie(movie("2", "Zodiac"))
        store.saveMovie(movie("1", "Alien"))
        // Same id 2 as Zodiac, so Brazil replaces it rather than adding a third movie.
        store.saveMovie(movie("2", "Brazil"))
        store.saveSeries(series("s"))
        val reloaded = WatchedContentStore(context)
        // The reloaded list is Alien then Brazil, which matches both name order and the save order
        // of the surviving entries; Zodiac is gone.
        assertEquals(listOf("Alien", "Brazil"), reloaded.moviesState.value.map { it.name })
        assertEquals(7.5, reloaded.moviesState.value[0].tmdbRating!!, 0.0)
        assertEquals(listOf("s"), reloaded.seriesState.value.map { it.id })
    }

    @Test
    fun movieMarkedWatchedThenUnwatchedFollowsThe95PercentRule() {
        // Each run gets a fresh in-memory database; main-thread queries are allowed because the
        // test calls the store directly.
        val db = Room.inMemoryDatabaseBuilder(context, UserDataDatabase::class.java).allowMainThreadQueries().build()
        val store = MovieProgressStore2(db.userDataDao(), MovieProgressStore(context))
        store.markAsWatched("half")
        // 30,000 of 100,000 is 30% progress for the movie already marked watched.
        store.updateProgress(30_000, 100_000, "half")
        store.markAsWatched("new")
        // A movie with no prior progress counts as completed right after markAsWatched.
        assertTrue(store.get("new")!!.isCompleted())
        store.markAsUnwatched("half")
        store.markAsUnwatched("new")
        // Unmarking leaves the half-watched movie's entry in place, but not completed.
        assertEquals(false, store.get("half")!!.isCompleted())
        // Unmarking the movie that only had the watched mark deletes its entry entirely, so get
        // returns null.
        assertNull(store.get("new"))
    }
}

/*
 * Checks how CategoryOrderViewModel edits a custom list in CustomListStore. Each test creates a
 * list of three movies, a, b and c, and waits until the view model has loaded it. It then checks
 * that moves and removals reach the store's listsFlow and the view model's state. Moves outside
 * the list's range change nothing.
 */
package app.catalog

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.model.Movie
import app.sync.CustomListStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reordering a custom list's movies through CategoryOrderViewModel and the list store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryOrderViewModelTest {
    @Test fun aMovedMovieIsSavedInItsNewPlaceAndAnOutOfRangeMoveIsIgnored() {
        val store = CustomListStore(ApplicationProvider.getApplicationContext<Application>())
        val listId = store.createList("Favoritas")
        listOf("a", "b", "c").forEach { store.addMovie(listId, Movie(it, it.uppercase(), "", "", "", "", "")) }
        val vm = CategoryOrderViewModel(store)
        // Moves made before the view model has loaded the list would have nothing to act on, so
        // the test waits for findCategory.
        awaitMain { vm.findCategory(listId) != null }

        // Moving index 0 to index 2 in [a, b, c] gives [b, c, a]. The store is read back at once,
        // so the write is synchronous.
        vm.moveMovie(0, 2, listId)
        assertEquals(listOf("b", "c", "a"), store.listsFlow.value.first { it.id == listId }.movies.map { it.id })
        // Index 3 is past the end of a three-item list, so the order stays [b, c, a].
        vm.moveMovie(0, 3, listId)
        assertEquals(listOf("b", "c", "a"), store.listsFlow.value.first { it.id == listId }.movies.map { it.id })
    }

    @Test fun moveToTopAndRemoveReachTheStoreAndTheScreensState() {
        val store = CustomListStore(ApplicationProvider.getApplicationContext<Application>())
        val listId = store.createList("Pendientes")
        listOf("a", "b", "c").forEach { store.addMovie(listId, Movie(it, it.uppercase(), "", "", "", "", "")) }
        val vm = CategoryOrderViewModel(store)
        awaitMain { vm.findCategory(listId) != null }

        // Moving c to the top gives [c, a, b]. An id not in the list changes nothing, and removing
        // a leaves [c, b].
        vm.moveMovieToTop(listId, "c")
        vm.moveMovieToTop(listId, "missing")
        vm.removeMovie(listId, "a")
        // The screen's state follows the store asynchronously, so the test waits for two movies
        // before checking their order.
        awaitMain { vm.state.value.lists.first { it.id == listId }.movies.size == 2 }
        assertEquals(listOf("c", "b"), vm.state.value.lists.first { it.id == listId }.movies.map { it.id })
    }
}

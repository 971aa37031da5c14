/*
 * Mirrors the library's custom lists from listsFlow into state and turns reorder gestures into
 * full id lists for the repository. Each move works on a copy of the current list and never writes
 * state, so the new order appears only once listsFlow emits it. Removals and clears pass straight
 * through to libraryRepository.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.CustomList
import app.sync.DocumentWriter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CategoryOrderViewModel(
    val libraryRepository: DocumentWriter
) : ViewModel() {

    private val _categories = MutableStateFlow(CustomListsUiState(emptyList()))
    val state: StateFlow<CustomListsUiState> = _categories.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // If the flow throws, collection stops and state keeps the last lists it received.
                libraryRepository.listsFlow.collect { _categories.value = CustomListsUiState(it) }
            } catch (_: Exception) {
            }
        }
    }

    fun findCategory(id: String): CustomList? {
        return _categories.value.lists.firstOrNull { it.id == id }
    }

    fun moveMovie(index: Int, newIndex: Int, categoryId: String) {
        val category = findCategory(categoryId) ?: return
        val movies = category.movies?.toMutableList() ?: return
        // A missing category or list, or any index outside the list, makes the call a no-op.
        // Example: [a, b, c] with index 0 and newIndex 2 sends [b, c, a].
        if (index < 0 || index >= movies.size || newIndex < 0 || newIndex >= movies.size) return

        val removed = movies.removeAt(index)
        movies.add(newIndex, removed)
        val ids = movies.map { it.id }
        // The whole reordered id list is sent, not just the moved item.
        libraryRepository.reorderMovies(categoryId, ArrayList(ids))
    }

    fun moveSeries(index: Int, newIndex: Int, categoryId: String) {
        val category = findCategory(categoryId) ?: return
        val series = category.series?.toMutableList() ?: return
        // Uses the same bounds rule and whole-list send as moveMovie, applied to the series list.
        if (index < 0 || index >= series.size || newIndex < 0 || newIndex >= series.size) return

        val removed = series.removeAt(index)
        series.add(newIndex, removed)
        val ids = series.map { it.id }
        libraryRepository.reorderSeries(categoryId, ArrayList(ids))
    }

    fun removeMovie(listId: String, movieId: String) = libraryRepository.removeMovie(listId, movieId)

    fun removeSeries(listId: String, seriesId: String) = libraryRepository.removeSeries(listId, seriesId)

    fun clearMovies(listId: String) = libraryRepository.clearMovies(listId)

    fun clearSeries(listId: String) = libraryRepository.clearSeries(listId)

    /** Index 0 is already on top and a missing id means not found: neither case saves. */
    fun moveMovieToTop(listId: String, movieId: String) {
        val movies = findCategory(listId)?.movies?.toMutableList() ?: return
        val index = movies.indexOfFirst { it.id == movieId }
        if (index > 0) {
            // Example: moving c in [a, b, c] gives [c, a, b].
            movies.add(0, movies.removeAt(index))
            libraryRepository.reorderMovies(listId, ArrayList(movies.map { it.id }))
        }
    }

    fun moveSeriesToTop(listId: String, seriesId: String) {
        val series = findCategory(listId)?.series?.toMutableList() ?: return
        val index = series.indexOfFirst { it.id == seriesId }
        if (index > 0) {
            series.add(0, series.removeAt(index))
            libraryRepository.reorderSeries(listId, ArrayList(series.map { it.id }))
        }
    }
}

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
    private val repository: DocumentWriter
) : ViewModel() {

    private val _categories = MutableStateFlow(CustomListsUiState(emptyList()))
    val categories: StateFlow<CustomListsUiState> = _categories.asStateFlow()

    /**
     * If loading fails the lists stay empty, and every move then does nothing.
     */
    init {
        viewModelScope.launch {
            try {
                val lists = repository.listsFlow.value
                _categories.value = CustomListsUiState(lists)
            } catch (_: Exception) {
            }
        }
    }

    fun findCategory(id: String): CustomList? {
        return _categories.value.lists.firstOrNull { it.id == id }
    }

    /**
     * Both indices must lie within the list, or nothing happens. Example: [a, b, c] moving 0 to 2
     * becomes [b, c, a].
     */
    fun moveMovie(index: Int, newIndex: Int, categoryId: String) {
        val category = findCategory(categoryId) ?: return
        val movies = category.movies?.toMutableList() ?: return
        if (index < 0 || index >= movies.size || newIndex < 0 || newIndex >= movies.size) return

        val removed = movies.removeAt(index)
        movies.add(newIndex, removed)
        val ids = movies.map { it.id }
        // The full id order is saved, not just the moved item.
        repository.reorderMovies(categoryId, ArrayList(ids))
    }

    fun moveSeries(index: Int, newIndex: Int, categoryId: String) {
        val category = findCategory(categoryId) ?: return
        val series = category.series?.toMutableList() ?: return
        if (index < 0 || index >= series.size || newIndex < 0 || newIndex >= series.size) return

        val removed = series.removeAt(index)
        series.add(newIndex, removed)
        val ids = series.map { it.id }
        repository.reorderSeries(categoryId, ArrayList(ids))
    }
}

package app.catalog

import androidx.lifecycle.ViewModel
import app.model.Movie
import app.model.VodCategory
import app.sync.CatalogRemoteSource
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel del catálogo de películas.
 *
 * Filtra localmente por categoría las películas obtenidas del catálogo.
 */
public class MoviesViewModel(
    private val repository: CatalogRemoteSource,
) : ViewModel() {
    private val mutableState = MutableStateFlow(CategoryMoviesUiState())
    public val state: StateFlow<CategoryMoviesUiState> = mutableState.asStateFlow()

    private var currentCategoryId: String? = null

    private var loadJob: Job? = null

    /**
     * Shows the category: the movies already at hand at once, while the category's fresh list
     * loads. The same category, once loaded, is not fetched again.
     */
    public fun selectCategory(category: VodCategory, seedMovies: List<Movie>) {
        if (currentCategoryId == category.categoryId && mutableState.value.movies.isNotEmpty()) return
        currentCategoryId = category.categoryId
        loadJob?.cancel()
        mutableState.value = CategoryMoviesUiState(movies = seedMovies, isLoading = true)
        loadJob = viewModelScope.launch {
            runCatching { repository.getAllMovies(category.categoryId).first() }
                .onSuccess { mutableState.value = CategoryMoviesUiState(movies = filterMoviesByCategory(it, category)) }
                .onFailure { e -> if (e is CancellationException) throw e; mutableState.update { it.copy(isLoading = false, error = e.message) } }
        }
    }

    /**
     * If the category has matching movies, they are returned. Otherwise an empty result is
     * returned only when some movie has a non-blank categoryId. For example, with ids "1" and "2"
     * and category "3" the result is empty, but if every id is blank the whole list is returned.
     */
    private fun filterMoviesByCategory(allMovies: List<Movie>, category: VodCategory): List<Movie> {
        val byCategory = allMovies.filter { it.categoryId == category.categoryId }
        if (byCategory.isNotEmpty()) return byCategory

        // Si el proveedor no informa categorías (o todas vienen vacías), mantenemos el catálogo
        // completo para que la pantalla no muestre una falsa categoría vacía.
        val hasPerMovieCategoryIds = allMovies.any { !it.categoryId.isBlank() }
        return if (!hasPerMovieCategoryIds) allMovies else emptyList()
    }

}

package app.catalog

import androidx.lifecycle.ViewModel
import app.model.Series
import app.model.VodCategory
import app.sync.DataRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChannelSearchViewModel(private val repository: DataRepository) : ViewModel() {

    private val _state = MutableStateFlow(CategorySeriesUiState())
    val stateFlow = _state.asStateFlow()

    private var searchQuery: String? = null
    private var searchJob: Job? = null

    /** Loads the category's series; the same category, once loaded, is not fetched again. */
    fun loadSeriesByCategory(category: VodCategory) {
        if (searchQuery == category.categoryId && _state.value.series.isNotEmpty()) return
        searchQuery = category.categoryId
        searchJob?.cancel()
        _state.value = CategorySeriesUiState(isLoading = true)
        searchJob = viewModelScope.launch {
            runCatching { repository.getAllSeries(category.categoryId).first() }
                .onSuccess { _state.value = CategorySeriesUiState(series = filterByCategory(it, category)) }
                .onFailure { e -> if (e is CancellationException) throw e; _state.update { it.copy(isLoading = false, error = e.message) } }
        }
    }

    /** A downloads category shows the series handed in, with nothing to fetch. */
    fun showDownloadedSeries(category: VodCategory, series: List<Series>) {
        searchJob?.cancel()
        searchQuery = category.categoryId
        _state.value = CategorySeriesUiState(series = series)
    }

    /**
     * Deja pasar solo las series cuya categoría coincide exactamente
     * con la categoría seleccionada. Si ninguna coincide y todas traen
     * categoryId en blanco, se devuelve la lista completa.
     */
    private fun filterByCategory(list: List<Series>, cat: VodCategory): List<Series> {
        // With category "5", series in "5" and "7" yield only "5". If every categoryId is blank,
        // all series are kept. Otherwise an unmatched category gives an empty list.
        val matched = list.filter { it.categoryId == cat.categoryId }
        return if (matched.isNotEmpty()) matched
        else if (list.all { it.categoryId.isBlank() }) list
        else emptyList()
    }

}

/*
 * Serves the catalog's watch lists and progress: the continue-watching and watchlist flows come
 * straight from the settings store, while the three progress flows hold snapshots read from
 * watchProgressRepo. Those snapshots change only when refreshProgress or refreshAll runs, directly
 * or through a method that calls them, so progress written elsewhere shows up only after
 * refreshProgress. The move methods reorder a copy of a list and write back only its ids.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import app.model.ContentType
import app.model.Movie
import app.model.Series
import app.model.WatchProgress
import app.sync.ProgressRepository
import app.sync.CacheStore
import app.sync.CatalogLocalStore
import app.sync.CatalogSettingsStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class WatchProgressViewModel(
    private val repo: CatalogSettingsStore,
    private val watchProgressRepo: ProgressRepository,
    private val episodeProgressRepo: CacheStore,
    private val movieProgressRepo: CatalogLocalStore,
) : ViewModel() {

    val continueWatching: StateFlow<List<Movie>> = repo.observeSettings()
    val watchlist: StateFlow<List<Series>> = repo.observeAccount()
    private val progressState = MutableStateFlow(watchProgressRepo.getMovie())
    val progress: StateFlow<WatchProgress?> = progressState.asStateFlow()
    private val continueState = MutableStateFlow<WatchProgress?>(watchProgressRepo.getSeries())
    val continueItems: StateFlow<WatchProgress?> = continueState.asStateFlow()
    private val allState = MutableStateFlow(watchProgressRepo.getAll() as List<WatchProgress>)
    val all: StateFlow<List<WatchProgress>> = allState.asStateFlow()

    init {
        MutableStateFlow(watchProgressRepo.isMovieFirst())
    }

    /**
     * Both indices are checked against the original size; if either is out of range nothing is
     * written. Example: [A, B, C] moved from 0 to 2 removes A to give [B, C], then inserts at 2
     * for [B, C, A].
     */
    fun moveCustomCategory(fromIndex: Int, toIndex: Int) {
        val list = repo.observeSettings().value.toMutableList()
        if (fromIndex >= 0 && fromIndex < list.size && toIndex >= 0 && toIndex < list.size) {
            list.add(toIndex, list.removeAt(fromIndex))
            repo.setHiddenItems(ArrayList(list.map { it.id }))
        }
    }

    fun moveSeries(fromIndex: Int, toIndex: Int) {
        val list = repo.observeAccount().value.toMutableList()
        if (fromIndex >= 0 && fromIndex < list.size && toIndex >= 0 && toIndex < list.size) {
            list.add(toIndex, list.removeAt(fromIndex))
            repo.setFavorites(ArrayList(list.map { it.id }))
        }
    }

    /** El catálogo lo llama al entrar en pantalla: vuelve a leer el progreso guardado. */
    fun ensureInitialized() = refreshProgress()

    fun refreshProgress() {
        progressState.value = watchProgressRepo.getMovie()
        continueState.value = watchProgressRepo.getSeries()
        allState.value = watchProgressRepo.getAll() as List<WatchProgress>
    }

    fun hasSeries(seriesId: String): Boolean = repo.isFlagSet(seriesId)

    /**
     * Clears only series progress: continueState is set to null without re-reading, allState is
     * re-read and progressState is left as it is.
     */
    fun refreshAll() {
        watchProgressRepo.clearSeries()
        continueState.value = null
        allState.value = watchProgressRepo.getAll() as List<WatchProgress>
    }

    /** The clear dialog's OK: every continue-watching entry goes; the movie-first flag stays. */
    fun clearContinueWatching() {
        watchProgressRepo.clear()
        refreshProgress()
    }

    /**
     * Other content types are ignored, and the snapshots stay unchanged until refreshProgress
     * runs.
     */
    fun removeProgress(item: WatchProgress) {
        when (item.type) {
            ContentType.MOVIE -> movieProgressRepo.markAsUnwatched(item.id)
            ContentType.EPISODE -> episodeProgressRepo.removeEpisode(item.id)
            else -> Unit
        }
    }

    /**
     * Collects every movie entry with this id before removing any, so duplicates all go; with no
     * match only the refresh runs.
     */
    fun removeMovieProgress(movieId: String) {
        var allItems = watchProgressRepo.getAll() as List<WatchProgress>
        val matched = ArrayList<WatchProgress>()
        for (item in allItems) {
            val entry = item
            if (entry.type == ContentType.MOVIE && entry.id == movieId) {
                matched.add(entry)
            }
        }
        for (entry in matched) {
            watchProgressRepo.remove(entry)
        }
        refreshProgress()
    }

    fun saveMovie(movie: Movie) {
        repo.saveAccount(movie)
    }

    fun addSeries(series: Series) {
        repo.setProfile(series)
    }
}

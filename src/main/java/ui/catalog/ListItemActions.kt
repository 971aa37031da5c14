/*
 * Index-based callbacks that act on one entry of a shown list for a profile. Some move the chosen
 * movie or series to the front of the profile's category order and save the new order of ids. The
 * others remove the chosen entry from the library. Each one reads items[p1] and casts it, so p1
 * must be a valid index and the element must be a Movie or Series as expected. The reordering ones
 * read the current order from findCategory, not from items.
 */
package ui.catalog

import app.model.Movie
import app.model.Series
import app.catalog.CategoryOrderViewModel

class SeriesOrderAction(
    val repository: CategoryOrderViewModel,
    val profileId: String,
    val items: List<*>
) : (Int) -> Unit {
    override operator fun invoke(p1: Int) {
        val seriesId = (this.items[p1] as Series).id
        val series: MutableList<Series>? = (
            repository.findCategory(profileId)
            ?.series
            ?.toMutableList()
        )

        // When the profile has no category, nothing is reordered or saved.
        if (series == null) return

        // move a série escolhida para o topo e salva a nova ordem
        val index = series.indexOfFirst { it.id == seriesId }
        // Index 0 is already at the front, and -1 means the series is not in the category, so
        // neither case saves anything. For example, [a, b, c] with c chosen (index 2) becomes [c,
        // a, b].
        if (index > 0) {
            series.add(0, series.removeAt(index))
            // The whole id list is saved, not just the moved id.
            repository.libraryRepository.reorderSeries(profileId, ArrayList(series.map { it.id }))
        }
    }
}

class MovieListAction(
    val repository: CategoryOrderViewModel,
    val profileId: String,
    val items: List<*>
) : (Int) -> Unit {
    override operator fun invoke(p1: Int) {
        val movieId = (this.items[p1] as Movie).id
        // Removal is by id, so the item's position in the category does not matter.
        repository.libraryRepository.removeMovie(profileId, movieId)
    }
}

class SeriesListAction(
    val repository: CategoryOrderViewModel,
    val profileId: String,
    val items: List<*>
) : (Int) -> Unit {
    override operator fun invoke(p1: Int) {
        val seriesId = (this.items[p1] as Series).id
        repository.libraryRepository.removeSeries(profileId, seriesId)
    }
}

/**
 * Behaves the same as MovieListAction.
 */
class MovieListAction2(
    val repository: CategoryOrderViewModel,
    val profileId: String,
    val items: List<*>
) : (Int) -> Unit {
    override operator fun invoke(p1: Int) {
        val movieId = (this.items[p1] as Movie).id
        repository.libraryRepository.removeMovie(profileId, movieId)
    }
}

/**
 * Movie version of SeriesOrderAction: it moves the chosen movie to the front of the category's
 * movies and saves the order.
 */
class ListItemActions(
    val repository: CategoryOrderViewModel,
    val profileId: String,
    val items: List<*>
) : (Int) -> Unit {
    override operator fun invoke(p1: Int) {
        val movieId = (this.items[p1] as Movie).id
        val movies: MutableList<Movie>? = (
            repository.findCategory(profileId)
            ?.movies
            ?.toMutableList()
        )

        if (movies == null) return

        // move o filme escolhido para o topo e salva a nova ordem
        val index = movies.indexOfFirst { it.id == movieId }
        // Same guard as for series: already first (0) or missing (-1) leaves the stored order
        // untouched.
        if (index > 0) {
            movies.add(0, movies.removeAt(index))
            repository.libraryRepository.reorderMovies(profileId, ArrayList(movies.map { it.id }))
        }

        return
    }
}

class SeriesListAction2(
    val repository: CategoryOrderViewModel,
    val profileId: String,
    val items: List<*>
) : (Int) -> Unit {
    /**
     * Behaves the same as SeriesListAction.
     */
    override operator fun invoke(p1: Int) {
        val seriesId = (this.items[p1] as Series).id
        repository.libraryRepository.removeSeries(profileId, seriesId)
    }
}

/*
 * Turns a clicked genre name into a MediaListHelpers.selectItem call. The call carries the view
 * model, the genre list, the selected-genre and expanded states this handler was built with, and a
 * tab chosen from kind.
 */
package app.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.catalog.DiscoverViewModel
import app.catalog.GenresTab

// [kind] picks the tab the selected genre belongs to.
class GenreClickHandler(
    val viewModel: DiscoverViewModel,
    val genres: SnapshotStateList<*>,
    val selectedGenre: MutableState<*>,
    val expanded: MutableState<*>,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(genreName: String) {
        // Kinds 0 and 2 pick MOVIES. Kind 1 and every other value, negatives included, pick
        // SERIES. All four branches pass the same remaining arguments.
        when (kind) {
            0 -> {
                val tab = GenresTab.MOVIES
                MediaListHelpers.selectItem(viewModel, genres, selectedGenre, expanded, tab, genreName)
            }

            1 -> {
                val tab = GenresTab.SERIES
                MediaListHelpers.selectItem(viewModel, genres, selectedGenre, expanded, tab, genreName)
            }

            2 -> {
                val tab = GenresTab.MOVIES
                MediaListHelpers.selectItem(viewModel, genres, selectedGenre, expanded, tab, genreName)
            }

            else -> {
                val tab = GenresTab.SERIES
                MediaListHelpers.selectItem(viewModel, genres, selectedGenre, expanded, tab, genreName)
            }
        }
    }
}

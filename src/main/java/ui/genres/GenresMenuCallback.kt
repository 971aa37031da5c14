/*
 * Turns a menu pick into a view-model call, with the meaning chosen at construction by branch.
 * Branch 0 treats the argument as a GenresTab and loads it. Any other branch treats it as a
 * GenreItem and selects it by id and name. Both paths hide the menu first.
 */
package ui.genres

import androidx.compose.runtime.MutableState
import app.catalog.DiscoverViewModel
import app.catalog.GenreItem
import app.catalog.GenresTab

// --- Menu actions ---
class GenresMenuCallback(
    val viewModel: DiscoverViewModel,
    val menuVisible: MutableState<Boolean>,
    val branch: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (branch) {
            0 -> {
                val tab = p1 as GenresTab
                menuVisible.value = false
                // Passes null as the second argument of loadTab.
                viewModel.loadTab(tab, null)
            }
            else -> {
                val genre = p1 as GenreItem
                menuVisible.value = false
                viewModel.selectGenre(genre.id, genre.name)
            }
        }
    }
}

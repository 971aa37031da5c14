/*
 * Applies one edit to the category settings for a given id. The constructor's action code picks
 * both the content kind and the edit: 0 and 1 act on live categories, 2 and 3 on movies, and 4, 5
 * or any other value on series. Because the class is a (String) -> Unit, an instance can be passed
 * directly as a row callback. Reordering reads the view model's current list, while hiding writes
 * to the store.
 */
package app.ui.settings

import app.catalog.CategoriesSuccess
import app.catalog.CategoriesViewModel

class SourceActionHandler(
    private val viewModel: CategoriesViewModel,
    private val action: Int,
) : (String) -> Unit {

    override fun invoke(id: String) {
        when (action) {
            // Even actions move a category to the top, odd ones toggle whether it is hidden
            0 -> {
                val state = viewModel.liveCategories.value as? CategoriesSuccess
                val categories = state?.categories
                // When categories are not loaded as CategoriesSuccess, the click does nothing and
                // no order is saved.
                if (categories != null) {
                    val ids = categories.map { it.category.id }.toMutableList()
                    val index = ids.indexOf(id)
                    // A check of index > 0 leaves the list unchanged when the id is already first
                    // (0) or absent (-1), but the order is still saved; moving c in [a, b, c]
                    // gives [c, a, b].
                    if (index > 0) {
                        ids.add(0, ids.removeAt(index))
                    }
                    viewModel.store.setLiveCategoryOrder(ids)
                }
            }
            1 -> {
                val store = viewModel.store
                // The new hidden flag is the negation of current membership, so two calls restore
                // the original state.
                store.setLiveCategoryHidden(id, !store.hiddenLiveCategories().contains(id))
            }
            2 -> {
                val state = viewModel.movieCategories.value as? CategoriesSuccess
                val categories = state?.categories
                if (categories != null) {
                    val ids = categories.map { it.category.id }.toMutableList()
                    val index = ids.indexOf(id)
                    if (index > 0) {
                        ids.add(0, ids.removeAt(index))
                    }
                    viewModel.store.setMovieCategoryOrder(ids)
                }
            }
            3 -> {
                val store = viewModel.store
                store.setMovieCategoryHidden(id, !store.hiddenMovieCategories().contains(id))
            }
            4 -> {
                val state = viewModel.seriesCategories.value as? CategoriesSuccess
                val categories = state?.categories
                if (categories != null) {
                    val ids = categories.map { it.category.id }.toMutableList()
                    val index = ids.indexOf(id)
                    if (index > 0) {
                        ids.add(0, ids.removeAt(index))
                    }
                    viewModel.store.setSeriesCategoryOrder(ids)
                }
            }
            else -> {
                val store = viewModel.store
                store.setSeriesCategoryHidden(id, !store.hiddenSeriesCategories().contains(id))
            }
        }
    }
}

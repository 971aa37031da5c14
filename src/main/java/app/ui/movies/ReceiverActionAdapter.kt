/*
 * Runs one fixed action on a bound receiver each time it is invoked as a no-argument function.
 * Indices 0 and 1 reload a series view model. Indices 2 to 4 pass category id lists from a
 * CategoriesViewModel to its watchlistStore, and index 5, index 6 and every other index clear
 * history, the watchlist or favorites.
 */
package app.ui.movies

import app.catalog.CategoriesViewModel
import app.catalog.SeriesViewModel2
import app.catalog.CategorySeriesViewModel
import app.model.LiveCategory
import app.model.CustomTvCategory

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound method reference; actionIndex selects which receiver method is called.
class ReceiverActionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val actionIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * receiver must be the type the index expects, or the cast throws ClassCastException; negative
     * indices and indices above 6 reach clearFavorites.
     */
    override fun invoke() {
        when (actionIndex) {
            0 -> (receiver as SeriesViewModel2).reload()
            1 -> (receiver as CategorySeriesViewModel).reload()
            2 -> {
                val vm = receiver as CategoriesViewModel
                // A null list becomes empty, so a null loading value sends an empty id list
                // instead of failing.
                vm.watchlistStore.addToWatchlist((vm.loading.value ?: emptyList()).map { category: LiveCategory -> category.categoryId })
            }
            3 -> {
                val vm = receiver as CategoriesViewModel
                vm.watchlistStore.markAllWatched((vm.seriesLoading.value ?: emptyList()).map { category: LiveCategory -> category.categoryId })
            }
            4 -> {
                val vm = receiver as CategoriesViewModel
                // Ids from the error list come first, then every custom TV category id; duplicates
                // are kept, so [3] and [3, 7] give [3, 3, 7].
                vm.watchlistStore.removeFromWatchlist(
                    (vm.error.value ?: emptyList()).map { category: LiveCategory -> category.categoryId } +
                        (vm.customTvCategoriesRepository.categoriesState().categories.value as Iterable<CustomTvCategory>)
                            .map { item: CustomTvCategory -> item.id },
                )
            }
            5 -> (receiver as CategoriesViewModel).watchlistStore.clearHistory()
            6 -> (receiver as CategoriesViewModel).watchlistStore.clearWatchlist()
            else -> (receiver as CategoriesViewModel).watchlistStore.clearFavorites()
        }
    }
}

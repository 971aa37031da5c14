/*
 * Routes each emitted value to a LiveTvViewModel by kind. Kinds 0 and 3 publish the categories
 * without the favorites entry, and 1 publishes them with a favorites entry in front when any
 * favorite ids exist. Kind 2 only asks for visibility to be recomputed, and any other kind is
 * ignored.
 */
package app.catalog

import app.model.LiveCategory
import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ResultsCollector(
    private val kind: Int,
    private val owner: LiveTvViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0, 3 -> {
                val list = value as List<LiveCategory>
                owner.selectedCategoryState.value = list.filter { it.categoryId != "__favorites__" }
            }

            1 -> {
                var list = value as List<LiveCategory>
                if (owner.favoritesRepository.getFavoriteIds().isNotEmpty()) {
                    list = AppUtils.singletonListOf(
                        LiveCategory(
                            "__favorites__",
                            "FAVORITOS"
                        )
                    ) + list
                }

                owner.channelsState.value = list
                // Picks the first entry only when nothing is selected yet; with favorites, [A, B]
                // becomes [favorites, A, B] and the favorites entry is the one selected.
                if (owner.selectedCategory.value == null && list.isNotEmpty()) {
                    owner.selectCategory(list.first())
                }
            }

            2 -> {
                owner.refreshCategoryVisibility()
            }
        }
    }
}

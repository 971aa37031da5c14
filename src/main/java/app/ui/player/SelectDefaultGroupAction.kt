package app.ui.player

import androidx.compose.runtime.MutableState
import app.catalog.ChannelsViewModel
import app.model.LiveCategory

/**
 * Selecciona la categoría guardada o, si no hay ninguna, la primera visible que no sea
 * la de favoritos.
 */
internal suspend fun selectDefaultGroupAction(
    filterFavorites: Boolean,
    emptyFavorites: Boolean,
    visibleCategories: List<LiveCategory>,
    viewModel: ChannelsViewModel,
    selectedCategory: MutableState<LiveCategory?>,
) {
    // This runs only when the favorites filter is off and favorites are empty. A saved category
    // wins. With none, and no category other than favorites, no call is made.
    if (!filterFavorites && emptyFavorites) {
        (selectedCategory.value ?: visibleCategories.firstOrNull { it.categoryId != "__favorites__" })
            ?.let { viewModel.onCategorySelected(it) }
    }
}

package app.catalog

import app.model.LiveCategory
import d.CategoryItemsStart
import yd.r_2

// Collects the catalog state for the category; ends only through cancellation.
internal suspend fun LiveCategoryViewModel.followCatalog(category: LiveCategory): Nothing {
    catalogStore.observeCatalog().collect(LiveCategoryCollector(this, category, 0))
}

/**
 * Collects with the same collector type as followCatalog, but passes 1 instead of 0.
 */
internal suspend fun LiveCategoryViewModel.loadCategoryItems(category: LiveCategory) {
    val items = dataSourceFactory.categoryItems(category.id)
    r_2(items, CategoryItemsStart(this, null, 1)).collect(LiveCategoryCollector(this, category, 1))
}

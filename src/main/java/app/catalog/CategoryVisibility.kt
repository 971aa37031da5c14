/*
 * Pairs a live category with whether it is currently shown.
 */
package app.catalog

import app.model.LiveCategory

data class CategoryVisibility(
    val category: LiveCategory,
    val isVisible: Boolean
)

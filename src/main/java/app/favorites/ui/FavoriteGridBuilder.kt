/*
 * Supplies LazyVerticalGrid content as a function over LazyGridScope: invoking it adds one tile
 * per profile, keyed by the profile string, and branch picks both the tile composable and whether
 * label is cast to a map or a string.
 */
package app.favorites.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.catalog.GridItemConfig

// Builds the LazyVerticalGrid content; branch 0 takes a map of labels, any other branch a single label.
class FavoriteGridBuilder(
    private val profiles: List<String>,
    private val config: GridItemConfig,
    private val label: Any,
    private val selecting: Boolean,
    private val enabled: Boolean,
    private val onClick: (String) -> Unit,
    private val onLongClick: (String) -> Unit,
    private val branch: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        when (branch) {
            0 -> {
                // This cast checks only that label is a Map; its key and value types are not
                // checked at runtime.
                @Suppress("UNCHECKED_CAST")
                val labels = label as Map<String, String>
                scope.items(profiles, key = { it }) { profile ->
                    FavoriteDetailsTile(profile, config, labels, selecting, enabled, onClick, onLongClick)
                }
            }
            else -> {
                // A label that is not a String makes this cast throw ClassCastException when the
                // grid content is built.
                val label = label as String
                scope.items(profiles, key = { it }) { profile ->
                    FavoriteGridTile(profile, config, label, selecting, enabled, onClick, onLongClick)
                }
            }
        }
    }
}

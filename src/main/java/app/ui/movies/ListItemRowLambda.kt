/*
 * Draws one category header row, using kind to choose both the button composable and the code
 * handed to CategoryHeaderClick; the click handler is remembered with onSelect, item and list as
 * keys, so it is rebuilt only when one of them changes.
 */
package app.ui.movies

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.VodCategory
import app.ui.series.SeriesBlockedButtonContent

// 分类标题行：kind 0/1 用于电影列表，其余用于剧集列表
class ListItemRowLambda(
    private val kind: Int,
    private val onSelect: Any,
    private val item: VodCategory,
    private val list: List<Any>,
) {
    @Composable
    fun row(scope: LazyItemScope) {
        // Kind maps to even codes: 0 gives 0 and 1 gives 2 with the movie button, 2 gives 4, and
        // any other value, such as 5 or -1, gives 6 with the series button.
        when (kind) {
            0 -> BlockedButtonContent(
                item.name,
                remember(onSelect, item, list) {
                    // onSelect must be a two-argument function, or this cast throws when the row
                    // first composes.
                    CategoryHeaderClick(0, onSelect as Function2<*, *, *>, item, list)
                }
            )
            1 -> BlockedButtonContent(
                item.name,
                remember(onSelect, item, list) {
                    CategoryHeaderClick(2, onSelect as Function2<*, *, *>, item, list)
                }
            )
            2 -> SeriesBlockedButtonContent(
                item.name,
                remember(onSelect, item, list) {
                    CategoryHeaderClick(4, onSelect as Function2<*, *, *>, item, list)
                }
            )
            else -> SeriesBlockedButtonContent(
                item.name,
                remember(onSelect, item, list) {
                    CategoryHeaderClick(6, onSelect as Function2<*, *, *>, item, list)
                }
            )
        }
    }

}

/*
 * Mode 0 (the series category list) of app.ui.series.SeriesLazyColumnContent, moved out of it
 * whole: it calls ListItemRowLambda, SeriesListTopItem and SeriesListBottomItem, which are not in
 * the build, and SeriesListSingletons, which the tree does not hold. No built file creates mode 0.
 * Not built: see README.
 */
package app.ui.series

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.catalog.SeriesUiState
import app.model.VodCategory
import app.sync.CacheStore
import app.ui.movies.ListItemRowLambda

/**
 * Adds a fixed header first. It then adds a header and a row for each (category, rows) pair in
 * items, and after that the same pair for each other category of the state that has series.
 */
internal class SeriesLazyColumnContentOtherKinds {
    /**
     * Every untyped field is cast before anything is added, so a value of the wrong type throws
     * ClassCastException while scope is still empty.
     */
    fun invoke(scope: LazyListScope) {
            val state = data as SeriesUiState
            val onSeeMoreVod = groups as Function2<Any, Any, Unit>
            val selectedIds = extras as Set<Any>
            val partIds = filters as Set<Any>
            val cacheStore = options as CacheStore
            val counts = expanded as Map<Long, Long>
            val onRowAction = refreshState as (Any?) -> Unit

            scope.item(key = "series_header", content = SeriesListSingletons.header)

            for (group in items) {
                val pair = group as Pair<*, *>
                val categoryId = pair.first as VodCategory
                // rows is used as given: an empty list still adds a header and a row here, unlike
                // the state's categories below.
                val rows = pair.second as List<*>
                // Keys must be unique across the whole list, so a category listed here is skipped
                // in state.categories below; LazyColumn rejects duplicate keys.
                scope.item(
                    key = "cat_header_" + categoryId.categoryId,
                    content = composableLambdaInstance(
                        -597714401, true,
                        ListItemRowLambda(2, onSeeMoreVod, categoryId, rows)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                // The row shares its header's key suffix, so category id 12 gives cat_header_12
                // and cat_row_12. It also receives both id sets, cacheStore, counts and both
                // callbacks.
                scope.item(
                    key = "cat_row_" + categoryId.categoryId,
                    content = composableLambdaInstance(
                        1643584392, true,
                        SeriesListTopItem(
                            rows, selectedIds, partIds, cacheStore, counts,
                            onSeeMoreVod, categoryId, onItemClick, onRowAction
                        )
                    ) as @Composable LazyItemScope.() -> Unit
                )
            }

            // These categories keep the order of state.categories and always come after every
            // group from items.
            for (category in state.categories as List<VodCategory>) {
                val categoryId = category.categoryId
                // A category missing from seriesByCategory reads as null, which the nullable cast
                // lets through for the check below.
                val rows = state.seriesByCategory[categoryId] as List<*>?
                if (items.any { ((it as Pair<*, *>).first as VodCategory).categoryId == categoryId }) continue
                // A null or empty list adds neither a header nor a row, so a category with no
                // series leaves nothing in the list.
                if (rows != null && rows.isNotEmpty()) {
                    scope.item(
                        key = "cat_header_" + categoryId,
                        content = composableLambdaInstance(
                            -1592084596, true,
                            ListItemRowLambda(3, onSeeMoreVod, category, rows)
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                    // SeriesListBottomItem takes the same arguments as SeriesListTopItem in the
                    // loop above, here with the category from the state.
                    scope.item(
                        key = "cat_row_" + categoryId,
                        content = composableLambdaInstance(
                            -58031229, true,
                            SeriesListBottomItem(
                                rows, selectedIds, partIds, cacheStore, counts,
                                onSeeMoreVod, category, onItemClick, onRowAction
                            )
                        ) as @Composable LazyItemScope.() -> Unit
                    )
                }
            }
    }
}

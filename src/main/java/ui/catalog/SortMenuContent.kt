/*
 * Fills a dropdown column with the five sort choices for a list. Each row reads the shared
 * sortOrder state to mark itself as chosen. A tap writes its own option into that state and then
 * clears expanded, which closes the menu. Both states belong to the caller, so these writes
 * recompose whatever reads them.
 */
package ui.catalog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.SortByAlpha
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/**
 * Takes MutableState holders rather than values, so the rows can update the caller's sort choice
 * and menu visibility directly.
 */
private class SortMenuContent(
        private val sortOrder: MutableState<SortOption>,
        private val expanded: MutableState<Boolean>
) : ComposeFunction3 {
        /**
         * The ColumnScope parameter is not used, so the rows are laid out by the column that calls
         * this.
         */
        @Composable
        override fun invoke(scope: ColumnScope) {
                // Each row's selected flag is an equality test against the current option, so
                // exactly one row is marked when sortOrder holds one of these five values.
                SortMenuItem(stringResource(R.string.actor_sort_year_new), Icons.Filled.DateRange,
                    sortOrder.value == SortOption.YEAR_DESC) {
                sortOrder.value = SortOption.YEAR_DESC
                        expanded.value = false
                }
        SortMenuItem(stringResource(R.string.actor_sort_year_old), Icons.Filled.History,
                    sortOrder.value == SortOption.YEAR_ASC) {
                sortOrder.value = SortOption.YEAR_ASC
                        expanded.value = false
                }
        SortMenuItem(stringResource(R.string.actor_sort_name_az), Icons.Filled.SortByAlpha,
                    sortOrder.value == SortOption.NAME_ASC) {
                sortOrder.value = SortOption.NAME_ASC
                        expanded.value = false
                }
        // This row shares the same icon as the A to Z row, so only the label tells the two name
        // orders apart.
        SortMenuItem(stringResource(R.string.actor_sort_name_za), Icons.Filled.SortByAlpha,
                    sortOrder.value == SortOption.NAME_DESC) {
                sortOrder.value = SortOption.NAME_DESC
                        expanded.value = false
                }
        SortMenuItem(stringResource(R.string.actor_sort_rating), Icons.Filled.Star,
                    sortOrder.value == SortOption.RATING) {
                // The option is set before the menu closes, so the new sort is already in state by
                // the time the menu goes away.
                sortOrder.value = SortOption.RATING
                        expanded.value = false
                }
    }
}

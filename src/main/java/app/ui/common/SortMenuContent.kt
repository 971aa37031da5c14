package app.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Reorder
import androidx.compose.material.icons.filled.SortByAlpha
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.main.CategoryConfirm
import com.dortedor.lovercast.R
import ui.channels.StateToggleAction

/**
 * Content of the sort dropdown menu: one entry per sort order, with the year and rating
 * entries shown only when [showYearSorts] is set, followed by optional caller-supplied entries.
 */
class SortMenuContent(
    val sortOrder: CatalogItems,
    val accentColor: Long,
    val onSortChange: (CatalogItems) -> Unit,
    val showYearSorts: Boolean,
    val extraContent: (@Composable ColumnScope.(() -> Unit) -> Unit)?,
    val expanded: MutableState<Boolean>
) {

    /**
     * The scope is used only as the receiver for extraContent.
     */
    @Composable
    fun invoke(scope: ColumnScope) {
        val iconSet = Icons.Filled

        // These handlers are keyed only on onSortChange. If a different expanded state is passed
        // later, they keep the earlier one.
        val onDefaultClick = remember(onSortChange) { CategoryConfirm(2, onSortChange, expanded) }
        // At most one entry is marked. If sortOrder is a year or rating order while showYearSorts
        // is false, no entry is marked.
        SortItem(R.string.vod_sort_default, iconSet.Reorder,
            sortOrder == CatalogItems.DEFAULT, accentColor, onDefaultClick)

        val onNameAzClick = remember(onSortChange) { CategoryConfirm(3, onSortChange, expanded) }
        SortItem(R.string.vod_sort_name_az, iconSet.SortByAlpha,
            sortOrder == CatalogItems.NAME_AZ, accentColor, onNameAzClick)

        val onNameZaClick = remember(onSortChange) { CategoryConfirm(4, onSortChange, expanded) }
        SortItem(R.string.vod_sort_name_za, iconSet.SortByAlpha,
            sortOrder == CatalogItems.NAME_ZA, accentColor, onNameZaClick)

        // When false, these entries are left out entirely rather than shown disabled.
        if (showYearSorts) {
            val onYearNewClick = remember(onSortChange) { CategoryConfirm(5, onSortChange, expanded) }
            SortItem(R.string.vod_sort_year_new, iconSet.DateRange,
                sortOrder == CatalogItems.YEAR_NEW, accentColor, onYearNewClick)

            val onYearOldClick = remember(onSortChange) { CategoryConfirm(6, onSortChange, expanded) }
            SortItem(R.string.vod_sort_year_old, iconSet.History,
                sortOrder == CatalogItems.YEAR_OLD, accentColor, onYearOldClick)

            val onRatingClick = remember(onSortChange) { CategoryConfirm(7, onSortChange, expanded) }
            SortItem(R.string.vod_sort_rating, iconSet.Star,
                sortOrder == CatalogItems.RATING, accentColor, onRatingClick)
        }

        // Caller-supplied entries get a callback bound to the menu's expanded state.
        if (extraContent != null) {
            // The unkeyed remember builds this once and keeps the first expanded state for as long
            // as this call site stays composed.
            extraContent.invoke(scope, remember { StateToggleAction(expanded, 9) })
        }
    }
}

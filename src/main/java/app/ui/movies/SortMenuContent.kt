/*
 * Fills a sort dropdown column with six SortMenuItem entries, one per sort order offered, each
 * marked selected when the shared sortOrder state equals its order. Every click is delegated to a
 * FilterResetAction built with that item's own numeric code plus both the sortOrder and expanded
 * states, so no click logic lives here.
 */
package app.ui.movies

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
import androidx.compose.ui.res.stringResource
import app.account.ui.FilterResetAction
import com.dortedor.lovercast.R

class SortMenuContent(
    private val sortOrder: MutableState<SortOrder>,
    private val expanded: MutableState<Boolean>,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reading sortOrder.value here subscribes this content to the state, so a change of order
        // recomposes the menu and moves the selection mark.
        SortMenuItem(
            label = stringResource(R.string.vod_sort_default),
            icon = Icons.Filled.Reorder,
            selected = sortOrder.value == SortOrder.DEFAULT,
            onClick = remember(sortOrder) { FilterResetAction(8, sortOrder, expanded) },
        )
        // Each onClick is remembered with sortOrder as its only key, so the action object is
        // rebuilt only when a different sortOrder state object is passed, not when its value or
        // expanded changes.
        SortMenuItem(
            label = stringResource(R.string.vod_sort_name_az),
            icon = Icons.Filled.SortByAlpha,
            selected = sortOrder.value == SortOrder.NAME_ASC,
            onClick = remember(sortOrder) { FilterResetAction(9, sortOrder, expanded) },
        )
        // The A to Z and Z to A entries share the SortByAlpha icon, so only the label and the code
        // tell them apart.
        SortMenuItem(
            label = stringResource(R.string.vod_sort_name_za),
            icon = Icons.Filled.SortByAlpha,
            selected = sortOrder.value == SortOrder.NAME_DESC,
            onClick = remember(sortOrder) { FilterResetAction(10, sortOrder, expanded) },
        )
        SortMenuItem(
            label = stringResource(R.string.vod_sort_year_new),
            icon = Icons.Filled.DateRange,
            selected = sortOrder.value == SortOrder.YEAR_DESC,
            onClick = remember(sortOrder) { FilterResetAction(11, sortOrder, expanded) },
        )
        SortMenuItem(
            label = stringResource(R.string.vod_sort_year_old),
            icon = Icons.Filled.History,
            selected = sortOrder.value == SortOrder.YEAR_ASC,
            onClick = remember(sortOrder) { FilterResetAction(12, sortOrder, expanded) },
        )
        SortMenuItem(
            label = stringResource(R.string.vod_sort_rating),
            icon = Icons.Filled.Star,
            selected = sortOrder.value == SortOrder.RATING,
            onClick = remember(sortOrder) { FilterResetAction(13, sortOrder, expanded) },
        )
    }
}

/*
 * Lists six sort options, each built through sortMenuItem from a label, an icon, a selected flag
 * and a click action. An option is marked when the shared sortOrder state equals its
 * ProfilesManager constant. Its action is a FilterResetAction built with its own code and the same
 * two states.
 */
package app.ui.series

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

/**
 * Opciones del menú de orden; la opción activa se marca según [sortOrder].
 */
@Composable
internal fun ColumnScope.SortMenuContent(
    sortOrder: MutableState<ProfilesManager>,
    sortMenuExpanded: MutableState<Boolean>
) {
    // The action is remembered with sortOrder as its only key, so replacing the sortMenuExpanded
    // state object does not rebuild it.
    sortMenuItem(
        stringResource(R.string.vod_sort_default),
        Icons.Filled.Reorder,
        sortOrder.value == ProfilesManager.DEFAULT,
        remember(sortOrder) { FilterResetAction(15, sortOrder, sortMenuExpanded) }
    )
    // The A to Z and Z to A options share the SortByAlpha icon and differ only in their label and
    // constant.
    sortMenuItem(
        stringResource(R.string.vod_sort_name_az),
        Icons.Filled.SortByAlpha,
        sortOrder.value == ProfilesManager.NAME_ASC,
        remember(sortOrder) { FilterResetAction(16, sortOrder, sortMenuExpanded) }
    )
    sortMenuItem(
        stringResource(R.string.vod_sort_name_za),
        Icons.Filled.SortByAlpha,
        sortOrder.value == ProfilesManager.NAME_DESC,
        remember(sortOrder) { FilterResetAction(17, sortOrder, sortMenuExpanded) }
    )
    // Newest-year-first uses DateRange, while the oldest-first option below uses History.
    sortMenuItem(
        stringResource(R.string.vod_sort_year_new),
        Icons.Filled.DateRange,
        sortOrder.value == ProfilesManager.YEAR_DESC,
        remember(sortOrder) { FilterResetAction(18, sortOrder, sortMenuExpanded) }
    )
    sortMenuItem(
        stringResource(R.string.vod_sort_year_old),
        Icons.Filled.History,
        sortOrder.value == ProfilesManager.YEAR_ASC,
        remember(sortOrder) { FilterResetAction(19, sortOrder, sortMenuExpanded) }
    )
    // The codes passed to FilterResetAction run from 15 to 20, in the same order as the options.
    // If sortOrder holds a value that none of the six compare equal to, no option is marked.
    sortMenuItem(
        stringResource(R.string.vod_sort_rating),
        Icons.Filled.Star,
        sortOrder.value == ProfilesManager.RATING,
        remember(sortOrder) { FilterResetAction(20, sortOrder, sortMenuExpanded) }
    )
}

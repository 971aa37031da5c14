/*
 * Builds the six entries of the genres sort menu. Each entry marks itself selected when the
 * current GenresUiState sort equals its own SortOrder. When clicked, an entry passes its order to
 * the view model and then closes the menu by clearing showSortMenu.
 */
package ui.genres

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Reorder
import androidx.compose.material.icons.filled.SortByAlpha
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R
import app.catalog.DiscoverViewModel
import app.catalog.GenresUiState
import app.catalog.SortOrder

/**
 * Keeps State references rather than values, so each composition reads the latest selected sort.
 */
class GenresSortMenuContent(
    private val viewModel: DiscoverViewModel,
    private val uiState: State<GenresUiState>,
    private val showSortMenu: MutableState<Boolean>
) {

    /**
     * The ColumnScope is taken but not read, and the entries go straight into the caller's column
     * in a fixed order.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Exactly one entry shows as selected whenever selectedSort is one of these six orders.
        GenreSortMenuItem(
            label = stringResource(R.string.genres_sort_default),
            icon = Icons.Default.Reorder,
            selected = uiState.value.selectedSort == SortOrder.DEFAULT,
            onClick = { viewModel.setSortOrder(SortOrder.DEFAULT); showSortMenu.value = false }
        )
        GenreSortMenuItem(
            label = stringResource(R.string.genres_sort_name_asc),
            icon = Icons.Default.SortByAlpha,
            selected = uiState.value.selectedSort == SortOrder.NAME_ASC,
            onClick = { viewModel.setSortOrder(SortOrder.NAME_ASC); showSortMenu.value = false }
        )
        // Shares the SortByAlpha icon with the ascending entry, so only the text tells the two
        // apart.
        GenreSortMenuItem(
            label = stringResource(R.string.genres_sort_name_desc),
            icon = Icons.Default.SortByAlpha,
            selected = uiState.value.selectedSort == SortOrder.NAME_DESC,
            onClick = { viewModel.setSortOrder(SortOrder.NAME_DESC); showSortMenu.value = false }
        )
        GenreSortMenuItem(
            label = stringResource(R.string.genres_sort_year_desc),
            icon = Icons.Default.DateRange,
            selected = uiState.value.selectedSort == SortOrder.YEAR_DESC,
            onClick = { viewModel.setSortOrder(SortOrder.YEAR_DESC); showSortMenu.value = false }
        )
        // Shares the DateRange icon with the newest-first entry, so only the text tells the two
        // apart.
        GenreSortMenuItem(
            label = stringResource(R.string.genres_sort_year_asc),
            icon = Icons.Default.DateRange,
            selected = uiState.value.selectedSort == SortOrder.YEAR_ASC,
            onClick = { viewModel.setSortOrder(SortOrder.YEAR_ASC); showSortMenu.value = false }
        )
        // A new SortOrder value needs its own entry here; otherwise that order can be active while
        // no entry shows as selected.
        GenreSortMenuItem(
            label = stringResource(R.string.genres_sort_rating),
            icon = Icons.Default.Star,
            selected = uiState.value.selectedSort == SortOrder.RATING,
            onClick = { viewModel.setSortOrder(SortOrder.RATING); showSortMenu.value = false }
        )
    }
}

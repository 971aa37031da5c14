/*
 * Builds the entries of a sort dropdown. The default and two name sorts are always shown; the two
 * year sorts and the rating sort appear only when showYearSorts is set. Any extra entries from the
 * caller follow. Each entry is highlighted when its CatalogItems value equals sortOrder. Clicking
 * an entry reports that value through onSortChange and then closes the menu by setting the shared
 * expanded state to false.
 */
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
import androidx.compose.ui.graphics.Color
import com.dortedor.lovercast.R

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
     * scope is used only as the ColumnScope receiver when extraContent runs.
     */
    @Composable
    fun invoke(scope: ColumnScope) {
        val iconSet = Icons.Filled

        // Each click lambda is remembered with onSortChange as its key, so it is rebuilt only when
        // the caller passes a new callback. It reports the choice before collapsing the menu.
        val onDefaultClick = remember(onSortChange) { { onSortChange(CatalogItems.DEFAULT); expanded.value = false } }
        // Color(ULong) reads the bits of accentColor as a packed Compose color value, so callers
        // must pass that packed form. The same conversion repeats for every entry.
        SortItem(R.string.vod_sort_default, iconSet.Reorder,
            sortOrder == CatalogItems.DEFAULT, Color(accentColor.toULong()), onDefaultClick)

        val onNameAzClick = remember(onSortChange) { { onSortChange(CatalogItems.NAME_AZ); expanded.value = false } }
        SortItem(R.string.vod_sort_name_az, iconSet.SortByAlpha,
            sortOrder == CatalogItems.NAME_AZ, Color(accentColor.toULong()), onNameAzClick)

        // Both name orders share the SortByAlpha icon, so only the label tells them apart.
        val onNameZaClick = remember(onSortChange) { { onSortChange(CatalogItems.NAME_ZA); expanded.value = false } }
        SortItem(R.string.vod_sort_name_za, iconSet.SortByAlpha,
            sortOrder == CatalogItems.NAME_ZA, Color(accentColor.toULong()), onNameZaClick)

        // When the flag is false, the three entries below do not compose, and their remembered
        // lambdas are forgotten until the flag turns true again.
        if (showYearSorts) {
            val onYearNewClick = remember(onSortChange) { { onSortChange(CatalogItems.YEAR_NEW); expanded.value = false } }
            SortItem(R.string.vod_sort_year_new, iconSet.DateRange,
                sortOrder == CatalogItems.YEAR_NEW, Color(accentColor.toULong()), onYearNewClick)

            val onYearOldClick = remember(onSortChange) { { onSortChange(CatalogItems.YEAR_OLD); expanded.value = false } }
            SortItem(R.string.vod_sort_year_old, iconSet.History,
                sortOrder == CatalogItems.YEAR_OLD, Color(accentColor.toULong()), onYearOldClick)

            val onRatingClick = remember(onSortChange) { { onSortChange(CatalogItems.RATING); expanded.value = false } }
            SortItem(R.string.vod_sort_rating, iconSet.Star,
                sortOrder == CatalogItems.RATING, Color(accentColor.toULong()), onRatingClick)
        }

        // Caller-supplied entries get a callback bound to the menu's expanded state.
        if (extraContent != null) {
            // Remembered without keys, so the same close lambda is handed to extraContent on every
            // recomposition. Calling it collapses the menu, just like the built-in entries do.
            extraContent.invoke(scope, remember { { expanded.value = false } })
        }
    }
}

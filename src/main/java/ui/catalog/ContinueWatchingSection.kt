/*
 * Lays out a horizontally padded column inside a lazy list item: a titled header with a see-all
 * action, then a spacer, then a horizontally scrolling row of the given items.
 */
package ui.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import layout.SpacerHelper

@Composable
internal fun LazyItemScope.ContinueWatchingSection(
    onSeeAllClick: () -> Unit,
    items: List<Any>,
    itemBuilder: (Any) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both labels come from string resources, so they follow the app's current locale.
        SectionHeader(
            title = stringResource(R.string.catalog_continue_watching),
            seeAllLabel = stringResource(R.string.catalog_see_all),
            onSeeAllClick = onSeeAllClick
        )
        SpacerHelper.spacer(10, Modifier)
        // Items sit 12 dp apart, and the row scrolls on its own axis.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The items list and itemBuilder are handed on unchanged; continueWatchingItems turns
            // each entry into a row item.
            continueWatchingItems(items, itemBuilder)
        }
    }
}

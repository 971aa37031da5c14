/*
 * Renders a padded column holding a new-season section header, a 10dp gap, and a horizontally
 * scrolling row of cards. The row's item content is built by NewSeasonRowContent from the shared
 * state and click handler. The scope argument is accepted but never read.
 */
package ui.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Series
import app.model.VodCategory
import com.dortedor.lovercast.R

class NewSeasonItem(
    val state: State<*>,
    val onSeasonClick: (Series, VodCategory) -> Unit,
) {
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun invoke(
        scope: LazyItemScope,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(stringResource(R.string.catalog_new_season))
            Spacer(Modifier.height(10.dp))
            // The row content is remembered with state and onSeasonClick as keys, so it is rebuilt
            // only when one of them changes, not on every recomposition of this column.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = remember(state, onSeasonClick) { NewSeasonRowContent(state, onSeasonClick) },
            )
        }
    }
}

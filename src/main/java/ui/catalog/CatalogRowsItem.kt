/*
 * Builds a section for a lazy list item: a header using the catalog_favorites string, then two
 * rows of two equal-width summary cards (TV and friends, then series and movies). Counts and
 * poster lists are read from Compose State objects held as properties, so changes to those lists
 * or to the friend count recompose the section. Most clicks go through CatalogClickAction objects
 * built from onCategorySelected with the constants 0 to 3. The exceptions are the friends info
 * click, which calls onFriendsClick directly, and the TV card's main click, which uses a
 * ClickAction over selectedTv.
 */
package ui.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.ui.ClickAction
import app.model.Movie
import app.model.Series
import com.dortedor.lovercast.R

/**
 * Holds callbacks and Compose state supplied by the caller. The body reads friendsCount, tvItems,
 * seriesItems and movieItems but never assigns them itself, so their owner is responsible for
 * updating them.
 */
class CatalogRowsItem(
    val onCategorySelected: (Int) -> Unit,
    val loading: Boolean,
    val onFriendsClick: () -> Unit,
    val tvItems: State<List<Series>>,
    val selectedTv: MutableState<Series?>,
    val friendsCount: MutableState<Int>,
    val seriesItems: State<List<Series>>,
    val movieItems: State<List<Movie>>
) {
    /**
     * Meant to be called from a lazy list item's content; the item scope argument is not used by
     * the body. The 16dp horizontal padding insets every child from the list edges.
     */
    @Composable
    fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // remember keyed on onCategorySelected keeps one CatalogClickAction across
            // recompositions. A new one is built only when a different callback instance is passed
            // in.
            SectionHeader(
                title = stringResource(R.string.catalog_favorites),
                actionLabel = stringResource(R.string.catalog_see_more),
                onActionClick = remember(onCategorySelected) { CatalogClickAction(onCategorySelected, 0) },
                actionColor = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(Modifier.height(10.dp))
            // Both cards use weight(1f), so each takes half of the row width left after the 10dp
            // gap. The same split holds in the second row.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The card is enabled only while loading is false. Its ClickAction is remembered
                // without a key, so it is created on first composition and reused afterwards.
                FavoriteSummaryCard(
                    title = stringResource(R.string.catalog_tv),
                    count = tvItems.value.size,
                    icon = Icons.Filled.LiveTv,
                    accent = getTealAccent(),
                    enabled = !loading,
                    onClick = remember { ClickAction(selectedTv, 8) },
                    onInfoClick = remember(onCategorySelected) { CatalogClickAction(onCategorySelected, 1) },
                    modifier = Modifier.weight(1f)
                )
                // The count reads friendsCount.value, so a change to that state recomposes this
                // card. The info click calls onFriendsClick directly, with no wrapper.
                FavoriteSummaryCard(
                    title = stringResource(R.string.catalog_friends),
                    count = friendsCount.value,
                    icon = Icons.Filled.People,
                    accent = getTealAccent(),
                    onInfoClick = onFriendsClick,
                    modifier = Modifier.weight(1f)
                )
            }
            Spacer(Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // posterUrls is remapped from seriesItems on each recomposition, giving one URL
                // per series in list order. An empty list gives a count of 0 and no URLs.
                FavoriteSummaryCard(
                    title = stringResource(R.string.catalog_series),
                    count = seriesItems.value.size,
                    icon = Icons.Filled.VideoLibrary,
                    accent = SeriesColor,
                    posterUrls = seriesItems.value.map { it.posterUrl },
                    onInfoClick = remember(onCategorySelected) { CatalogClickAction(onCategorySelected, 2) },
                    modifier = Modifier.weight(1f)
                )
                // Mirrors the series card, using movieItems and the constant 3.
                FavoriteSummaryCard(
                    title = stringResource(R.string.catalog_movies),
                    count = movieItems.value.size,
                    icon = Icons.Filled.Movie,
                    accent = MovieColor,
                    posterUrls = movieItems.value.map { it.posterUrl },
                    modifier = Modifier.weight(1f),
                    onInfoClick = remember(onCategorySelected) { CatalogClickAction(onCategorySelected, 3) }
                )
            }
        }
    }
}

/*
 * Renders the catalog's activity section as a header and two rows of shortcut cards: favorites, my
 * lists, watched and alerts. The class holds the favorites count, the alert state and one click
 * callback per card, and invoke lays them out inside a lazy list item. Because alerts.value is
 * read during composition, a change to the alert list recomposes this item and refreshes the
 * alerts subtitle.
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
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlaylistPlay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * Each callback is wired to exactly one card, while favoritesCount and alerts only feed the
 * subtitle text of their cards.
 */
internal class CatalogSectionsItem(
    private val favoritesCount: Int,
    private val onFavoritesClick: (Any?) -> Unit,
    private val onMyListsClick: () -> Unit,
    private val onWatchedClick: () -> Unit,
    private val onAlertsClick: () -> Unit,
    private val alerts: State<List<*>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading the State here subscribes this composition to it, so the subtitle below is
        // recomputed whenever the alert list is replaced.
        val alertsList = alerts.value
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionHeader(
                title = stringResource(R.string.catalog_section_activity)
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Both cards get weight(1f), so they split the row width evenly after the 10.dp gap,
            // and the second row does the same, which makes the four cards line up as a grid.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Favorites is the only card whose callback takes an argument: it passes
                // CatalogListKind.FAVORITES, and its subtitle formats favoritesCount into
                // catalog_favorites_count, so 12 favorites yields that string with 12.
                CatalogShortcutCard(
                    title = stringResource(R.string.catalog_favorites),
                    subtitle = stringResource(R.string.catalog_favorites_count, favoritesCount),
                    icon = Icons.Filled.Favorite,
                    tint = getTealAccent(),
                    modifier = Modifier.weight(1f),
                    onClick = { onFavoritesClick(CatalogListKind.FAVORITES) }
                )
                CatalogShortcutCard(
                    title = stringResource(R.string.catalog_my_lists),
                    subtitle = stringResource(R.string.catalog_my_lists_subtitle),
                    icon = Icons.Filled.PlaylistPlay,
                    tint = Color(0xFFB794F6),
                    modifier = Modifier.weight(1f),
                    onClick = onMyListsClick
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The watched card reuses movieColor as its tint, while the other cards use
                // getTealAccent() or fixed colours.
                CatalogShortcutCard(
                    title = stringResource(R.string.catalog_watched),
                    subtitle = stringResource(R.string.catalog_watched_subtitle),
                    icon = Icons.Filled.CheckCircle,
                    tint = movieColor,
                    modifier = Modifier.weight(1f),
                    onClick = onWatchedClick
                )
                // With three tracked alerts the subtitle is catalog_alerts_tracking formatted with
                // 3; with an empty list it falls back to catalog_alerts_notify, which takes no
                // count.
                CatalogShortcutCard(
                    title = stringResource(R.string.catalog_alerts),
                    subtitle = if (alertsList.isNotEmpty()) stringResource(
                        R.string.catalog_alerts_tracking,
                        alertsList.size
                    ) else stringResource(R.string.catalog_alerts_notify),
                    icon = Icons.Filled.Notifications,
                    tint = Color(0xFF7DE3C8),
                    modifier = Modifier.weight(1f),
                    onClick = onAlertsClick
                )
            }
        }
    }
}

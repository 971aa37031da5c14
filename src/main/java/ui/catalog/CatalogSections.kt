/*
 * Builds the catalog's explore section. The class holds two flags and the click callbacks, and its
 * composable invoke draws a padded column with a header and four rows. liveTvEnabled affects only
 * the Live TV row. m3uSource dims and relabels the series, movies and genres rows together.
 */
package ui.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/** Content of the catalog's explore item: a header followed by one row per section. */
class CatalogSections(
    private val liveTvEnabled: Boolean,
    private val onLiveTvClick: () -> Unit,
    private val m3uSource: Boolean,
    private val onSeriesClick: () -> Unit,
    private val onMoviesClick: () -> Unit,
    private val onGenresClick: () -> Unit,
    private val showNeedsSourceDialog: MutableState<Boolean>,
) {
    /**
     * Reads only values fixed at construction, so a change in liveTvEnabled or m3uSource appears
     * only when a new CatalogSections is built and invoked again.
     */
    @Composable
    fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeader(
                title = stringResource(R.string.catalog_section_explore),
            )
            // This 10 dp gap equals the inner column's spacedBy value, so the header sits as far
            // from the first row as the rows sit from each other.
            Spacer(Modifier.height(10.dp))
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Live TV is the only row given onDisabledClick. When liveTvEnabled is false, the
                // row is dimmed, its subtitle asks for a source, and that handler sets the
                // caller's showNeedsSourceDialog state to true. remember with no keys keeps the
                // lambda built on first composition, so it writes to the state object captured
                // then.
                ExploreRow(
                    title = stringResource(R.string.catalog_live_tv),
                    subtitle =
                        if (liveTvEnabled) {
                            stringResource(R.string.catalog_live_tv_subtitle)
                        } else {
                            stringResource(R.string.catalog_live_tv_needs_source)
                        },
                    icon = Icons.Filled.Tv,
                    tint = accentColor(),
                    dimmed = !liveTvEnabled,
                    onDisabledClick = remember { { showNeedsSourceDialog.value = true } },
                    onClick = onLiveTvClick,
                )
                // When m3uSource is true, this row is dimmed and shows the unavailable subtitle.
                // It gets no disabled handler, and onSeriesClick is still passed unchanged.
                ExploreRow(
                    title = stringResource(R.string.catalog_series),
                    subtitle =
                        if (m3uSource) {
                            stringResource(R.string.catalog_m3u_unavailable)
                        } else {
                            stringResource(R.string.catalog_series_subtitle)
                        },
                    icon = Icons.Filled.VideoLibrary,
                    tint = SeriesColor,
                    dimmed = m3uSource,
                    onClick = onSeriesClick,
                )
                // Follows the same m3uSource rule as the series row, using MovieColor and the
                // movies subtitle.
                ExploreRow(
                    title = stringResource(R.string.catalog_movies),
                    subtitle =
                        if (m3uSource) {
                            stringResource(R.string.catalog_m3u_unavailable)
                        } else {
                            stringResource(R.string.catalog_movies_subtitle)
                        },
                    icon = Icons.Filled.Movie,
                    tint = MovieColor,
                    dimmed = m3uSource,
                    onClick = onMoviesClick,
                )
                // Follows the same m3uSource rule again and shares accentColor with the Live TV
                // row.
                ExploreRow(
                    title = stringResource(R.string.catalog_genres),
                    subtitle =
                        if (m3uSource) {
                            stringResource(R.string.catalog_m3u_unavailable)
                        } else {
                            stringResource(R.string.catalog_genres_subtitle)
                        },
                    icon = Icons.Filled.Search,
                    tint = accentColor(),
                    dimmed = m3uSource,
                    onClick = onGenresClick,
                )
            }
        }
    }
}

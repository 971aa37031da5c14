/*
 * Shows the series overview in an expandable synopsis tinted SeriesTeal. While uiState reports
 * that the overview is being translated, a small dimmed note appears beneath it.
 */
package app.ui.series

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.SeriesDetailUiState
import app.model.SeriesDetail
import app.ui.common.ExpandableSynopsis
import com.dortedor.lovercast.R

// Archivo: SeriesDetailScreen.kt

class TranslatingBanner(val detail: SeriesDetail, val uiState: State<SeriesDetailUiState>) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ExpandableSynopsis(detail.overview, SeriesTeal)
            // Reading uiState.value during composition subscribes this item to the state, so the
            // note appears or disappears when the flag changes. The synopsis text comes from
            // detail, which changes only when a new instance is built.
            if (uiState.value.isOverviewTranslating) {
                // Set in 12 sp white at 45% alpha with 4 dp top padding, so it stays visually
                // below the synopsis.
                Text(
                    text = stringResource(R.string.detail_translating),
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.White.copy(alpha = 0.45f),
                    fontSize = 12.sp
                )
            }
        }
    }
}

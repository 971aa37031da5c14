/*
 * Builds a single-entry lazy list item that shows a titled row with a subtitle and a download
 * icon. Clicking the row forwards to a callback supplied by the owner.
 */
package ui.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

class SavedItem(
    val onSavedClick: () -> Unit
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The icon tint is a fixed color literal rather than a MaterialTheme color, so it does
            // not change with the theme. onSavedClick is passed through without a wrapper.
            ExploreRow(
                title = stringResource(R.string.catalog_saved),
                description = stringResource(R.string.catalog_saved_subtitle),
                icon = Icons.Filled.FileDownload,
                iconColor = Color(0xFF7DD3FC),
                onClick = onSavedClick
            )
        }
    }
}

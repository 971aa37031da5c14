/*
 * Draws one line naming a conflicting channel and the title of its conflicting guide entry,
 * formatted through a string resource.
 */
package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.model.Channel2
import app.model.EpgEntry
import com.dortedor.lovercast.R

internal class ConflictItemLabel(
    private val channel: Channel2,
    private val conflict: EpgEntry,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // channel.name and conflict.title fill the resource's format arguments in that order. The
        // text spans the row width and is start-aligned.
        Text(stringResource(R.string.player_conflict_item, channel.name, conflict.title), Modifier.fillMaxWidth(), textAlign = TextAlign.Start)
    }
}

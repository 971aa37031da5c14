/*
 * Lists the current conflicts as one text button each, under a body text that includes their
 * count. The list is read from conflictsState during composition, so writing a new list there
 * redraws the rows. A click runs the handler that CatalogActionHandler builds from the sessions,
 * the view model, onResolve, that row's channel and both states.
 */
package app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.ChannelsViewModel
import app.model.Channel
import app.model.EpgEntry
import ui.catalog.CatalogActionHandler
import com.dortedor.lovercast.R

/**
 * Contenido del aviso de conflicto: un botón por cada canal en conflicto.
 */
@Composable
fun PortraitConflictsContent(
    conflictsState: MutableState<List<Pair<Channel, EpgEntry>>>,
    sessions: List<Pair<Channel, EpgEntry>>,
    channelsViewModel: ChannelsViewModel,
    onResolve: (Channel) -> Unit,
    dialogState: MutableState<DialogOverlay?>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty list still shows this body text, with a count of 0, and no buttons.
        Text(
            text = stringResource(R.string.player_conflict_body, conflictsState.value.size),
            modifier = Modifier.padding(bottom = 8.dp),
        )
        for (entry in conflictsState.value) {
            val channel = entry.component1()
            val program = entry.component2()
            // The handler is keyed on sessions, channel, view model and onResolve. The two states
            // are not keys, so passing a new dialogState or conflictsState object alone does not
            // rebuild it.
            val actionState: () -> Unit =
                remember(sessions, channel, channelsViewModel, onResolve) {
                    CatalogActionHandler(
                        sessions, channelsViewModel, onResolve, channel, dialogState, conflictsState,
                    )
                }
            TextButton(
                onClick = actionState,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Each label joins channel and program, for example "News — Evening Edition".
                Text(text = "${channel.name} — ${program.title}")
            }
        }
    }
}

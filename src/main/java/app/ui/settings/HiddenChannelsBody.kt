/*
 * Lays out a screen body under the given padding: a horizontal chip row at the top, an action
 * button that appears only for a non-empty selection, and below them a region that switches on the
 * channel UI state between a spinner, an error message and a lazy channel list. All data arrives
 * through the constructor, mostly as Compose state, and is read during invoke, so changes to those
 * states recompose the body. The only state created here is the channel list's scroll position.
 * The selection, moving flag and message states are handed on to TvTabActions together with the
 * success value.
 */
package app.ui.settings

import androidx.compose.foundation.k
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.catalog.ChannelListSuspend
import app.catalog.ChannelsSuccess2
import app.catalog.ChannelsUiState
import app.catalog.IdleState
import app.catalog.LiveTvViewModel
import app.catalog.MoviesErrorState
import ui.channels.TvTabActions
import app.ui.reorder.LazyItemRenderer
import app.ui.player.getTealAccent

/**
 * Implements a composable function type taking PaddingValues, so an instance can be passed
 * wherever such a content lambda is expected. It keeps the states it is given and never replaces
 * them.
 */
internal class HiddenChannelsBody(
    private val listState: LazyListState,
    private val chipItems: State<*>,
    private val chipSelection: State<*>,
    private val viewModel: LiveTvViewModel,
    private val isMoving: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<String>>,
    private val pendingChanges: MutableState<*>,
    private val uiState: State<ChannelsUiState>,
    private val message: MutableState<*>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(innerPadding: PaddingValues) {
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The row scrolls with the constructor's listState, so its scroll position is owned by
            // the caller and outlives this body.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(horizontal = 8.dp),
                content = k(chipItems, viewModel, chipSelection, 22),
            )
            // The button shows only when isChecked(isMoving) holds and at least one id is
            // selected. An empty set keeps it hidden even in copy mode.
            if (isChecked(isMoving) && selectedIds.value.isNotEmpty()) {
                // The Int overload of RoundedCornerShape is a percentage, so 50 rounds each end
                // into a full half-circle and gives a pill-shaped button.
                val shape = RoundedCornerShape(50.toInt())
                // Teal container with black label text.
                val colors = ButtonDefaults.buttonColors(containerColor = getTealAccent(), contentColor = Color.Black)
                val modifier3 = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
                Button(
                    onClick = StateClickAction(
                        pendingChanges,
                        16
                    ),
                    modifier = modifier3,
                    shape = shape,
                    colors = colors,
                    content = ButtonLabels.hiddenChannelsButton,
                )
            }
            // weight(1f) gives this box all the height left after the chip row and the optional
            // button. Its fillMaxSize children therefore fill only that remaining area.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Reading uiState.value here subscribes this block to the state, and the
                // smart-cast value is reused in the success branch.
                when (val value = uiState.value) {
                    is IdleState -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
                        }
                    }
                    is MoviesErrorState -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // Shown in the theme's error color.
                            Text(text = "No se pudo cargar los canales.", color = MaterialTheme.colorScheme.error)
                        }
                    }
                    is ChannelsSuccess2 -> {
                        // Remembered inside the success branch, so leaving that branch (for
                        // example back to IdleState) drops it, and the list starts again at the
                        // top when success returns.
                        val state = rememberLazyListState()
                        // The renderer receives the same state object that the LazyColumn below
                        // scrolls with.
                        val listItemSpec = LazyItemRenderer.render(state, ChannelListSuspend(viewModel, null, 2))
                        // A new TvTabActions is built on each recomposition of this branch, and
                        // its invoke supplies the list items.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = state,
                            content = TvTabActions(value, listItemSpec, selectedIds, isMoving, viewModel, message)::invoke,
                        )
                    }
                }
            }
        }
    }
}

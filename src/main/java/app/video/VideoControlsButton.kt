/*
 * A full-width text button for a lazy list item that shows the current subtitle choice. Its click
 * handler is built by n_2 from the player, onClick, refresh counter and menu flag, and is
 * remembered per player and onClick pair.
 */
package app.video

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.internal.n_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer

class VideoControlsButton(
    val player: ExoPlayer,
    val onClick: la.l_2,
    val refreshCounter: MutableIntState,
    val showMenu: MutableState<Boolean>,
    val state: PlaybackState,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        TextButton(
            onClick = remember(player, onClick) {
                n_2(player, onClick, refreshCounter, showMenu, 11)
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            // With no subtitle chosen, the button shows an empty string.
            Text(text = state.subtitleChoice.value?.displayName.orEmpty())
        }
    }
}

/*
 * Hands a newly created PlayerView to a shared Compose state so other code can reach it, but only
 * while enabled is true.
 */
package app.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView

private class PlayerViewCallback(
    private val kind: Int,
    private val enabled: Boolean,
    private val playerViewState: MutableState<PlayerView?>
) : (PlayerView) -> Unit {
    override fun invoke(pv: PlayerView) {
                        if (enabled) playerViewState.value = pv
                    }
}

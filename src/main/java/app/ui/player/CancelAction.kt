package app.ui.player

import androidx.compose.runtime.MutableState
import app.model.Channel2

/**
 * The guide grid's tap on a channel's name (kind 6, the only kind a file creates): the channel's
 * row becomes the selected one and the channel is handed to [onClick].
 */
class CancelAction(
    private val channel: Channel2,
    private val onClick: (Channel2) -> Unit,
    private val selectedId: MutableState<String?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        selectedId.value = channel.id
        onClick(channel)
    }
}

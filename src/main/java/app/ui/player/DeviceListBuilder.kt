/*
 * Adds one lazy-list row per Channel and passes every constructor value unchanged to
 * ChannelListItem; the builder holds no logic beyond this wiring.
 */
package app.ui.player

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.channels.ChannelListItemLayout
import app.ui.list.ChannelListItemRenderer

/**
 * As a (LazyListScope) -> Unit, an instance can be handed directly to a lazy list as its content.
 */
class DeviceListBuilder(
    private val devices: List<Channel>,
    private val itemRenderer: ChannelListItemRenderer,
    private val onChannelClick: (Channel) -> Unit,
    private val onChannelLongClick: (Channel) -> Unit,
    private val connectedChannels: State<Set<String>>,
    private val itemLayout: ChannelListItemLayout,
    private val castConnectedChannelIds: Set<String>,
    private val onAddingChannelChange: (String) -> Unit,
    private val addingChannel: MutableState<String?>,
    private val selectedCategory: MutableState<String?>,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Rows are keyed by channel.id, so Compose keeps each row's state when the list
            // reorders; two channels with the same id make the lazy list throw.
            items(
                devices,
                key = { channel -> channel.id },
            ) { channel ->
                ChannelListItem(
                    channel,
                    itemRenderer,
                    onChannelClick,
                    onChannelLongClick,
                    connectedChannels,
                    itemLayout,
                    castConnectedChannelIds,
                    onAddingChannelChange,
                    addingChannel,
                    selectedCategory,
                )
            }
        }
    }
}

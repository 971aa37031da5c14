package ui.channels

import app.catalog.ChannelsViewModel
import app.model.Channel

/** Create a new category and immediately assign the given channel to it. */
fun CategorySelectAction(viewModel: ChannelsViewModel, channel: Channel): (String) -> Unit {
    // The category is created first, and its returned id is what the channel is assigned to.
    return { name ->
        viewModel.setChannelInCategory(viewModel.repository.createCategory(name), channel, true)
    }
}

package ui.channels

import app.catalog.ChannelsViewModel
import app.model.Channel

/** Toggles membership of a single channel in a given category. */
fun CategoryToggleAction(
    viewModel: ChannelsViewModel,
    channel: Channel,
): (String, Boolean) -> Unit {
    // add=true puts the channel into categoryId and add=false takes it out.
    return { categoryId, add ->
        viewModel.setChannelInCategory(categoryId, channel, add)
    }
}

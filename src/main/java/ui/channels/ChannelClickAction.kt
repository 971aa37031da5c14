/*
 * Turns a channel click into view-model updates, a selection callback and a change to the shared
 * view-mode tab state, with mode choosing one of three behaviours.
 */
package ui.channels

class ChannelClickAction(
    private val channels: List<app.model.LiveCategory>,
    private val viewModel: app.catalog.ChannelsViewModel,
    private val onChannelSelected: (app.model.Channel) -> Unit,
    private val tabState: androidx.compose.runtime.MutableState<app.ui.player.ViewMode?>,
    private val mode: Int
) : ((app.model.Channel) -> Unit) {

    // mode picks which caller's click handling applies
    override operator fun invoke(channel: app.model.Channel) {
        when (mode) {
            0 -> {
                // If the list has no category with this id, a category is built from the channel's
                // own id and name, so the view model always receives a category.
                val category = channels.firstOrNull { it.categoryId == channel.categoryId }
                    ?: app.model.LiveCategory(
                        categoryId   = channel.categoryId,
                        name         = channel.category
                    )
                // Already in this category: switch the channel directly, else remember it until the category loads
                if (viewModel.selectedCategory.value?.categoryId == category.categoryId) {
                    viewModel.selectedChannel.value = channel
                } else {
                    viewModel.pendingChannelId = channel.id
                    viewModel.onCategorySelected(category)
                }
                // This runs in both branches, after the view model is updated, and the tab state
                // is then reset to null.
                onChannelSelected(channel)
                tabState.value = null
            }
            1 -> {
                val category = channels.firstOrNull { it.categoryId == channel.categoryId }
                // Unlike the other modes, a missing category is skipped rather than built, and the
                // tab is set to CHANNELS instead of null.
                if (category != null) {
                    viewModel.onCategorySelected(category)
                }
                tabState.value = app.ui.player.ViewMode.CHANNELS
                onChannelSelected(channel)
            }
            else -> {
                val category = channels.firstOrNull { it.categoryId == channel.categoryId }
                    ?: app.model.LiveCategory(
                        categoryId   = channel.categoryId,
                        name         = channel.category
                    )
                // No pending channel id is recorded here, and the category is reselected even if
                // it is already current.
                viewModel.onCategorySelected(category)
                onChannelSelected(channel)
                tabState.value = null
            }
        }
    }
}

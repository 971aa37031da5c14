/*
 * Forwards one input to ChannelsViewModel: variant 0 selects a LiveCategory, any other variant
 * sets the search query from a String, and the call returns Unit.
 */
package ui.channels

import app.catalog.ChannelsViewModel
import app.model.LiveCategory

class TvTabInputHandler(val viewModel: ChannelsViewModel, val variant: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (this.variant) {
            0 -> viewModel.selectCategory(p1 as LiveCategory)
            else -> viewModel.setSearchQuery(p1 as String)
        }
        return Unit
    }
}

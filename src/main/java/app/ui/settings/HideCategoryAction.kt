package app.ui.settings

import app.catalog.ChannelVisibility
import app.catalog.LiveTvViewModel

/** A row's trailing button on the hidden-channels page (kind 2): moves its channel to the top of the category. */
internal class HideCategoryAction(private val owner: Any, private val item: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (owner as LiveTvViewModel).moveChannelToTop((item as ChannelVisibility).channel)
    }
}

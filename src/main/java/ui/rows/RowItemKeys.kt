package ui.rows

import app.catalog.ChannelVisibility

/** A row's item key (kind 11: a hidden-channels row, keyed by its channel's id). */
class RowItemKeys(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = (item as ChannelVisibility).channel.id
}

/*
 * Pairs a channel with a visibility flag; as a data class, equality compares both values.
 */
package app.catalog

import app.model.Channel2

internal data class ChannelVisibility(val channel: Channel2, val isVisible: Boolean)

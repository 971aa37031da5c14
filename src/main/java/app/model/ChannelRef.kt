package app.model

/** The channel an alert names. */
typealias ChannelRef = Channel

package app.model

/** A live channel as the channel lists name it. */
typealias LiveStream = Channel

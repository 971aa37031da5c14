package app.remote

import app.main.ResumableStep

/**
 * Only relayHost is required. label and flow may be null.
 */
class RelayConfig(
    val label: String?,
    val relayHost: String,
    val flow: ResumableStep?,
)

package app.ui.setup

import app.model.ProviderConfig

/** Setup state in which [provider] is ready. */
data class ReadyState(val provider: ProviderConfig) : StartupState {
    /**
     * Prints "Ready(...)" instead of the data-class default "ReadyState(...)".
     */
    override fun toString(): String = "Ready(provider=$provider)"
}

package app.sync

import app.model.ProviderConfig

/**
 * Sealed, so implementations stay within this module and package. Restored wraps the provider.
 */
internal sealed interface RestoredProvider {
    data class Restored(val provider: ProviderConfig) : RestoredProvider
}

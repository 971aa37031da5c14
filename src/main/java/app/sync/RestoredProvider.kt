package app.sync

import app.model.ProviderConfig

/**
 * Sealed, so implementations stay within this module and package. Restored wraps the provider.
 */
internal sealed interface RestoredProvider {
    data class Restored(val provider: ProviderConfig) : RestoredProvider

    /** Nothing could be read: no session, a failed read or an error. */
    data object Empty : RestoredProvider

    /** Preferences were read, but they hold no usable provider. */
    data object Syncing : RestoredProvider
}

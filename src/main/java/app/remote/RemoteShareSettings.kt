/*
 * Serializable sharing settings: when absent, discoverable defaults to true and every share flag
 * to false.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteShareSettings(
    val handle: String? = null,
    val friendCode: String? = null,
    val discoverable: Boolean = true,
    val shareFavorites: Boolean = false,
    val shareWatched: Boolean = false,
    val shareCustomLists: Boolean = false,
)

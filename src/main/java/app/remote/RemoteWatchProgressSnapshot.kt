/*
 * Serializable watch-progress bundle; every field has a default, so absent keys decode to null, an
 * empty list or true.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
data class RemoteWatchProgressSnapshot(
	val movie: RemoteWatchProgressData? = null,
	val series: RemoteWatchProgressData? = null,
	val items: List<RemoteWatchProgressData> = emptyList(),
	val movieFirst: Boolean = true
)

/*
 * Holds a catalog response whose metas list defaults to empty when the key is absent.
 */
package app.remote

import kotlinx.serialization.Serializable

@Serializable
internal data class CinemetaCatalogResponse(
    val metas: List<CinemetaMetaShort> = emptyList()
)

package app.remote

import kotlinx.serialization.Serializable

/**
 * Respuesta de meta de Cinemeta.
 */
@Serializable
data class CinemetaMetaResponse(
    val meta: CinemetaMetaFull? = null,
)

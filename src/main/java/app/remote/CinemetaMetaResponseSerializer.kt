/*
 * Serializable wrapper for a Cinemeta meta response.
 */
package app.remote

import kotlinx.serialization.Serializable

/**
 * An absent meta field decodes as null.
 */
@Serializable
data class CinemetaMetaResponse(val meta: CinemetaMetaFull? = null)

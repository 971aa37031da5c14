package app.remote

import kotlinx.serialization.Serializable

/**
 * Configuración de Stremio.
 */
@Serializable
data class RemoteStremioConfig(
    val provider: String? = null,
    val token: String? = null     // Token del proveedor
)

package app.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Configuración de Stremio guardada en remoto: proveedor y token de debrid. */
@Serializable
data class RemoteStremioConfig(
    @SerialName("debrid_provider")
    val provider: String? = null,
    @SerialName("debrid_token")
    val token: String? = null
)

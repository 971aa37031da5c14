package app.catalog

import app.model.Channel2

/**
 * Canales cargados correctamente.
 *
 * @property channels Lista de canales del catálogo.
 */
public data class ChannelsSuccess(val channels: List<Channel2>) : CatalogState {
    /**
     * The text prints "Success" instead of the class name.
     */
    override fun toString(): String = "Success(channels=$channels)"
}

package ui.catalog

/**
 * Guarda os mapas associados à chave da consulta atual.
 */
object QueryCache {
    var currentKey: String? = null
    var cachedMap: Map<*, *>? = null
    var cachedSet: Map<*, *>? = null

    /**
     * A new key clears both maps, so data from an older key never survives. A null argument keeps
     * the existing map only while the key stays the same.
     */
    fun updateCache(
            key: String,
            map: HashMap<*, *>? = null,
            set: HashMap<*, *>? = null
    ) {
        // Reseta os mapas quando a chave muda.
        if (key != currentKey) {
            currentKey = key
            cachedMap = null
            cachedSet = null
        }

        // Só substitui os mapas que foram informados.
        map?.let { cachedMap = it }
        set?.let { cachedSet = it }
    }
}

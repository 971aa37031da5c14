/*
 * Filters a fixed list of catalog sources. It keeps enabled ones in ascending priority order and
 * narrows them by which tracker is present.
 */
package app.sync

class SourceCollection(private val items: List<CatalogSource>) {
    fun enabledSorted(): List<CatalogSource> =
        items.filter { it.source.enabled }.sortedBy { it.source.priority }

    fun withPosterUrl(): List<CatalogSource> =
        enabledSorted().filter { it.liveTracker != null }

    fun withStreamUrl(): List<CatalogSource> =
        enabledSorted().filter { it.vodTracker != null }

    /**
     * Searches every item, including disabled sources.
     */
    fun findBySourceId(sourceId: String): CatalogSource? =
        items.firstOrNull { it.source.id == sourceId }
}

package app.sync

import app.model.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Fachada `DataRepository` de series que sabe ENRUTAR cada acción al
 * repositorio del proveedor (fuente) que ORIGINÓ la serie.
 *
 * - `Series.sourceId` permite despachar cada acción al repositorio que lanzó la
 *   serie, buscándolo en el registro (`SourceCollection`).
 * - Si ese proveedor no está registrado o no expone `DataRepository`, cae al
 *   repositorio de series de la primera fuente registrada.
 * - Las series que devuelven `fetchItem` y `fetchItems` conservan el
 *   `sourceId` de la serie pedida.
 */
internal class AggregatingSeriesRepository(
    private val registry: SourceCollection,
) : DataRepository {

    /**
     * With no registered source, this flow completes without emitting anything.
     */
    override fun observeAll(): Flow<Result<List<Series>>> = flow {
        fallbackRepository()?.let { emitAll(it.observeAll()) }
    }

    override fun observeByKey(key: String): Flow<Result<List<Series>>> = flow {
        fallbackRepository()?.let { emitAll(it.observeByKey(key)) }
    }

    /**
     * The returned series keeps the requested sourceId, so later calls route to the same provider.
     */
    override suspend fun fetchItem(item: Series): Series =
        pickRepository(item).fetchItem(item).copy(sourceId = item.sourceId)

    override suspend fun fetchItems(item: Series, items: List<*>): List<Series> =
        pickRepository(item).fetchItems(item, items)
            .map { it.copy(sourceId = item.sourceId) }

    /**
     * Routed by the series' own source, then the first source; throws IllegalStateException when
     * neither gives a repository.
     */
    override suspend fun fetchDetails(item: Series) = pickRepository(item).fetchDetails(item)

    override suspend fun refreshItem(item: Series) = pickRepository(item).refreshItem(item)

    override suspend fun fetchExtras(item: Series) = pickRepository(item).fetchExtras(item)

    override suspend fun fetchInfo(item: Series) = pickRepository(item).fetchInfo(item)

    /**
     * These always use the first registered source and return null when none is registered.
     */
    override suspend fun loadSeasons(seriesId: String) =
        fallbackRepository()?.loadSeasons(seriesId)

    override suspend fun loadEpisodes(seriesId: String, seasonLabel: String, seasonNumber: String, providerReferer: String) =
        fallbackRepository()?.loadEpisodes(seriesId, seasonLabel, seasonNumber, providerReferer)

    override suspend fun resolveSeriesMatch(query: String) =
        fallbackRepository()?.resolveSeriesMatch(query)

    /** Repositorio según el proveedor que originó la serie; si ese proveedor no
     *  está registrado o no es una fuente de series, cae al de la primera
     *  fuente registrada. Sin fuente de series → error. */
    private fun pickRepository(item: Series): DataRepository =
        registry.findBySourceId(item.sourceId)?.getLiveTracker()
            ?: fallbackRepository()
            ?: throw IllegalStateException("AggregatingSeriesRepository: no hay proveedor de series")

    /** Repositorio de series de la primera fuente registrada, si la hay. */
    private fun fallbackRepository(): DataRepository? =
        registry.withPosterUrl().firstOrNull()?.getLiveTracker()
}

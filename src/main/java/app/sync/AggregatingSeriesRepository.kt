package app.sync

import app.catalog.SeriesPeekState
import app.model.Season
import app.model.Series
import app.model.VodCategory
import app.remote.dto.XtreamSeriesInfoDto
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
 * - La serie que devuelve `seriesPeek` conserva el `sourceId` de la serie
 *   pedida.
 */
internal class AggregatingSeriesRepository(
    private val registry: SourceCollection,
) : DataRepository {

    /**
     * With no registered source, these flows complete without emitting anything.
     */
    override fun getAllSeries(categoryId: String?): Flow<List<Series>> = flow {
        fallbackRepository()?.let { emitAll(it.getAllSeries(categoryId)) }
    }

    override fun observeSeriesCategories(): Flow<List<VodCategory>> = flow {
        fallbackRepository()?.let { emitAll(it.observeSeriesCategories()) }
    }

    /**
     * Routed by the series' own source, then the first source; throws IllegalStateException when
     * neither gives a repository.
     */
    override suspend fun fetchSeasons(series: Series): List<Season> = pickRepository(series).fetchSeasons(series)

    /** The returned peek keeps the requested sourceId, so later calls route to the same provider. */
    override suspend fun seriesPeek(series: Series): SeriesPeekState =
        pickRepository(series).seriesPeek(series).let { it.copy(series = it.series?.copy(sourceId = series.sourceId)) }

    /**
     * These always use the first registered source and return null when none is registered.
     */
    override suspend fun fetchSeriesInfo(seriesId: String): XtreamSeriesInfoDto? =
        fallbackRepository()?.fetchSeriesInfo(seriesId)

    /** With no registered source the text stays as it is. */
    override suspend fun translate(text: String): String = fallbackRepository()?.translate(text) ?: text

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

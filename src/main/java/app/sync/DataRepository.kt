package app.sync

import app.catalog.SeriesPeekState
import app.model.Season
import app.model.Series
import app.model.VodCategory
import app.remote.dto.XtreamSeriesInfoDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import search.normalizeMatchKey

/**
 * The series repository that the view models, the worker and the catalogue counts take;
 * AggregatingSeriesRepository implements it.
 */
interface DataRepository {
    /** The series of one category; a null category id selects every series. */
    fun getAllSeries(categoryId: String?): Flow<List<Series>>

    fun observeSeries(categoryId: String?): Flow<List<Series>> = getAllSeries(categoryId)

    fun observeSeriesCategories(): Flow<List<VodCategory>>

    suspend fun getSeriesCategories(): List<VodCategory> = observeSeriesCategories().first()

    /** The seasons of a series, each with its episodes. */
    suspend fun fetchSeasons(series: Series): List<Season>

    /** The provider's info block of a series, or null when it has none. */
    suspend fun fetchSeriesInfo(seriesId: String): XtreamSeriesInfoDto?

    /** The catalogue's series with this id, or null when the catalogue doesn't hold it. */
    suspend fun loadSeriesInfo(id: String): Series? = getAllSeries(null).first().firstOrNull { it.id == id }

    suspend fun seriesPeek(series: Series): SeriesPeekState

    suspend fun translate(text: String): String

    /** Series of a category (all for a blank one) whose title holds the query's search tokens. */
    suspend fun searchSeries(query: String, categoryId: String, limit: Int, offset: Int): SearchPage<Series> {
        val key = normalizeMatchKey(query)
        val matches = getAllSeries(categoryId.ifBlank { null }).first().filter { normalizeMatchKey(it.name).contains(key) }
        return SearchPage(matches.drop(offset).take(limit))
    }
}

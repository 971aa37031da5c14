package app.sync

import app.catalog2.CatalogDao
import app.catalog2.CatalogMetaEntity
import app.catalog2.VodCategoryEntity
import app.catalog2.VodItemEntity
import app.model.Series
import app.model.VodCategory

// 매치 캐시 키와 24시간 만료 판정.
class CacheKeys(
    private val dao: CatalogDao,
) {
    /**
     * 86,400,000 ms, i.e. 24 hours.
     */
    private val maxAge = 24 * 60 * 60 * 1000L

    fun moviesKey(profileId: String) = "match_movies|v3|$profileId"

    fun seriesKey(profileId: String) = "match_series|v3|$profileId"

    fun moviecatsKey(profileId: String) = "match_moviecats|v3|$profileId"


    fun seriescatsKey(profileId: String) = "match_seriescats|v3|$profileId"


    fun isStale(catalogId: String): Boolean {
        // A catalog with no recorded update time counts as stale, and so does one exactly 24 hours
        // old.
        val updatedAt = dao.getCatalogUpdatedAt(catalogId) ?: return true
        return System.currentTimeMillis() - updatedAt >= maxAge
    }

    /** The series stored under the key, in stored order; none stored gives an empty list. */
    fun getSeries(key: String): List<Series> = dao.getVodItems(key).map { it as VodItemEntity }.map {
        Series(it.id, it.title, it.categoryId, it.posterUrl, it.rating, it.year, overview = it.overview, addedAt = it.addedAt, backdropUrl = it.backdropUrl)
    }

    /** Upserts the series under the key and stamps the key's update time, which isStale reads. */
    fun saveSeries(key: String, series: List<Series>) {
        dao.insertBatch(ArrayList(series.mapIndexed { i, s ->
            VodItemEntity(key, s.categoryId, s.id, s.name, s.posterUrl, s.rating, s.year, s.overview, "", i, s.addedAt, s.backdropUrl)
        }))
        dao.insertCatalogMeta(CatalogMetaEntity(key, System.currentTimeMillis()))
    }

    fun saveCategories(key: String, categories: List<VodCategory>) {
        dao.insertAdapter7.insert(ArrayList(categories.mapIndexed { i, c -> VodCategoryEntity(key, c.categoryId, c.name, i) }))
    }
}

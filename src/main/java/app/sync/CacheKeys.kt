package app.sync

import app.catalog2.CatalogDao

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


}

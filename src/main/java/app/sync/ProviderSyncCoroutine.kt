/*
 * A callable that runs one of two suspend functions with the same owner, provider and cache key.
 * label 0 runs cacheSeriesList, and any other label runs loadSeriesCategories.
 */
package app.sync

import app.model.ProviderConfig

internal class ProviderSyncCoroutine(
    val label: Int,
    val owner: ApiHolder,
    val pr: ProviderConfig,
    val cacheKey: String,
) {
    suspend operator fun invoke(): Unit =
        if (label == 0) cacheSeriesList(owner, pr, cacheKey)
        else loadSeriesCategories(owner, pr, cacheKey)
}

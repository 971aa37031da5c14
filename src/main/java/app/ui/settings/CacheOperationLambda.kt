package app.ui.settings

import app.media.cache.MediaCacheProvider

// caseId 0 reads the used cache space, any other value removes every cached resource
private class CacheOperationLambda(
    private val caseId: Int,
    private val cache: MediaCacheProvider
) {
    suspend operator fun invoke(): Any = when (caseId) {
        0 -> runCatching { cache.sharedCache.cacheSpace }.getOrDefault(0L)
        else -> {
            runCatching {
                // The keys are copied first so removing resources does not change the set being
                // iterated. A failure stops removal partway and is swallowed.
                HashSet(cache.sharedCache.keys).forEach { key ->
                    cache.sharedCache.removeResource(key)
                }
            }
            Unit
        }
    }
}

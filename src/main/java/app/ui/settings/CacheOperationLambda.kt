package app.ui.settings

import app.media.cache.MediaCacheProvider

// caseId 0 reads the used cache space, any other value removes every cached resource
internal class CacheOperationLambda(
    private val caseId: Int,
    private val cache: MediaCacheProvider
) {
    suspend operator fun invoke(): Any = when (caseId) {
        0 -> runCatching { cache.getSharedCache().cacheSpace }.getOrDefault(0L)
        else -> {
            runCatching {
                // The keys are copied first so removing resources does not change the set being
                // iterated. A failure stops removal partway and is swallowed.
                HashSet(cache.getSharedCache().keys).forEach { key ->
                    cache.getSharedCache().removeResource(key)
                }
            }
            Unit
        }
    }
}

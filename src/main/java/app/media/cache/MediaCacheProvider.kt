/*
 * Builds Media3 data source factories that read through one of two process-wide SimpleCache
 * instances: an LRU cache capped at 256 MB under the app's cache directory for streaming, and a
 * cache with no eviction under the files directory for offline copies. Both caches live in
 * companion fields, so every provider instance shares them, and each is built lazily on first use
 * under one lock. The factories serve cached bytes, fetch misses from the upstream factory, and
 * bypass the cache on cache errors. removeResource drops an entry from the offline cache.
 */
package app.media.cache

import android.content.Context

import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource

import java.io.File

/** cache provider with two modes: online (LRU) and offline (persistent) */
internal class MediaCacheProvider(
    private val context: Context,
) {
    /**
     * FLAG_IGNORE_CACHE_ON_ERROR makes a read that hits a cache error continue from the upstream
     * HTTP source instead of failing playback.
     */
    @OptIn(UnstableApi::class)
    fun createCacheDataSourceFactory(httpFactory: OkHttpDataSource.Factory): CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(getSharedCache()) // use shared cache
            .setUpstreamDataSourceFactory(httpFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    @OptIn(UnstableApi::class)
    fun getSharedCache(): SimpleCache {
        // The fast path reads the volatile field without locking, so later calls after creation
        // never contend for the lock.
        sharedCache?.let { return it }
        return synchronized(lock) {
            // The null check is repeated inside the lock, so two threads racing on first use build
            // only one cache for the directory, as SimpleCache requires.
            sharedCache ?: buildCache().also { sharedCache = it }
        }
    }

    @OptIn(UnstableApi::class)
    fun getOfflineCache(): SimpleCache {
        offlineCache?.let { return it }
        return synchronized(lock) {
            offlineCache ?: buildOfflineCache().also {
                offlineCache = it
            }
        }
    }

    @OptIn(UnstableApi::class)
    private fun buildCache(): SimpleCache {
        // Files in cacheDir may be cleared by the system, so nothing here is meant to outlive a
        // cleanup.
        val cacheDir = File(context.applicationContext.cacheDir, CACHE_DIR_NAME)
        return SimpleCache(
            cacheDir,
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE_BYTES),
            StandaloneDatabaseProvider(context.applicationContext),
        )
    }

    @OptIn(UnstableApi::class)
    private fun buildOfflineCache(): SimpleCache {
        val cacheDir = File(context.applicationContext.filesDir, OFFLINE_CACHE_DIR)
        cacheDir.mkdirs()
        return SimpleCache(
            cacheDir,
            NoOpCacheEvictor(), // NoOp evictor for unlimited storage (no eviction)
            StandaloneDatabaseProvider(context.applicationContext),
        )
    }

    /** create CacheDataSource.Factory for offline caching (unlimited storage) */
    @OptIn(UnstableApi::class)
    fun createOfflineDataSourceFactory(upstreamFactory: DataSource.Factory): CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(getOfflineCache())
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setCacheWriteDataSinkFactory(
                CacheDataSink
                    .Factory()
                    .setCache(getOfflineCache())
                    .setFragmentSize(512 * 1024 * 1024L),
            ) // 512MB
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    fun removeResource(key: String) {
        // Any failure, including failing to build the offline cache, is swallowed, so callers get
        // no signal that removal did not happen.
        runCatching { getOfflineCache().removeResource(key) }
    }

    companion object {
        private const val CACHE_DIR_NAME = "media_vod_cache"
        /**
         * Evaluates to 268,435,456 bytes; the L suffix keeps the multiplication in Long.
         */
        private const val MAX_CACHE_SIZE_BYTES = 256L * 1024 * 1024 // 256MB
        private const val OFFLINE_CACHE_DIR = "offline_media_cache"
        /**
         * One lock guards the creation of both caches, so building one blocks building the other.
         */
        private val lock = Any()

        @Volatile
        private var sharedCache: SimpleCache? = null

        @Volatile
        private var offlineCache: SimpleCache? = null
    }
}

package app.sync

import app.model.EpgEntry
import app.model.SourceType
import app.remote.ApiException
import app.remote.EpgItemMapper
import app.remote.XtreamApiClient
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

/**
 * 매치 소스. Chained 모드는 기본 스토어 결과가 비어 있으면 폴백 소스를 조회하고,
 * Remote 모드는 API 결과를 메모리에 캐시한다 (성공 15분, 실패 5분).
 */
class CachedMatchSource private constructor(
    private val mode: Mode,
    private val service: Any,
    private val cache: Any,
    private val providerRepository: LocalProviderRepository,
) : SetStore {

    /**
     * Mode decides how the untyped service and cache fields are cast. Chained holds a fallback
     * source and an EpgCache. Remote holds an XtreamApiClient and a ConcurrentHashMap.
     */
    private enum class Mode {
        Chained, Remote
    }

    /** 기본 스토어 → 폴백 소스 순서로 조회하는 생성자. */
    constructor(fallback: CachedMatchSource, primary: EpgCache, providerRepository: LocalProviderRepository) : this(
        Mode.Chained,
        fallback,
        primary,
        providerRepository
    )

    /** API 를 직접 호출하고 결과를 메모리에 캐시하는 생성자. */
    constructor(service: XtreamApiClient, providerRepository: LocalProviderRepository) : this(
        Mode.Remote, service, ConcurrentHashMap<String, CacheEntry>(), providerRepository
    )

    /** A fetched guide, kept until its ttl has passed. */
    private class CacheEntry(val items: List<EpgEntry>, val timestamp: Long, val ttl: Long)

    /**
     * Only Chained mode hands the ids on, to the EPG cache. Remote mode keeps none.
     */
    override fun setIds(ids: LinkedHashSet<String>) {
        when (mode) {
            Mode.Chained -> (cache as EpgCache).setIds(ids)
            Mode.Remote -> Unit
        }
    }

    /**
     * load always asks for 200 items through the mode's normal lookup.
     */
    override suspend fun load(streamId: String, alternateId: String): List<EpgEntry> {
        return when (mode) {
            Mode.Chained -> loadPage(streamId, alternateId, 200)
            Mode.Remote -> loadPage(streamId, alternateId, 200)
        }
    }

    override suspend fun loadPage(streamId: String, alternateId: String, limit: Int): List<EpgEntry> {
        return when (mode) {
            Mode.Chained -> {
                val fallback = service as CachedMatchSource
                val primary = cache as EpgCache
                // The primary store is tried first whichever provider type is configured.
                val stores: Pair<SetStore, SetStore> =
                    if (providerRepository.getActiveProvider()?.sourceType == SourceType.M3U) {
                        Pair(primary, fallback)
                    } else {
                        Pair(primary, fallback)
                    }
                val first = stores.first
                val second = stores.second
                val cachedList = first.loadPage(streamId, alternateId, limit)
                // A non-empty primary result is returned as is. The fallback is queried only when
                // primary returns nothing.
                if (cachedList.isNotEmpty()) return cachedList
                second.loadPage(streamId, alternateId, limit)
            }

            Mode.Remote -> {
                // Without a provider config nothing is fetched or cached.
                val provider = providerRepository.getActiveProvider() ?: return emptyList()
                // The key includes limit, so requests for the same stream with different limits
                // are cached separately, e.g. "<baseUrl>|<username>|42|200".
                val key = "${provider.baseUrl}|${provider.username}|$streamId|$limit"
                val now = System.currentTimeMillis()
                @Suppress("UNCHECKED_CAST")
                val memCache = cache as ConcurrentHashMap<String, CacheEntry>
                val cached = memCache[key]
                // Each entry carries its own ttl. An entry stored at 0 with 900,000 ms is served
                // until 899,999.
                if (cached != null && now - cached.timestamp < cached.ttl) {
                    return cached.items
                }
                try {
                    val list = (service as XtreamApiClient).getShortEpg(
                        provider.baseUrl,
                        provider.username,
                        provider.password,
                        streamId,
                        limit
                    )
                    val epgItemList = list.map { EpgItemMapper.toDomain(it, streamId) }
                    memCache[key] = CacheEntry(epgItemList, now, 15 * 60 * 1000L) // 15분 캐시
                    epgItemList
                } catch (error: CancellationException) {
                    throw error // 코루틴 취소 전파
                } catch (error: ApiException) {
                    throw error
                } catch (error: Exception) {
                    memCache[key] = CacheEntry(emptyList(), now, 5 * 60 * 1000L) // 실패는 5분 캐시
                    emptyList()
                }
            }
        }
    }
}

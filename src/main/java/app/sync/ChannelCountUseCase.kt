package app.sync

import java.util.concurrent.CancellationException

/**
 * 블록이 양수를 돌려주면 그 값을, 0 이하이거나 실패하면 `-1` 을 반환한다.
 */
class ChannelCountUseCase(
    val channelRepository: DataSourceFactory,
    val movieRepository: CatalogRemoteSource,
    val seriesRepository: DataRepository,
) {
    /**
     * Zero and negative counts both become -1, e.g. 0 → -1 and 5 → 5. Cancellation still
     * propagates.
     */
    suspend fun countOrDefault(block: suspend () -> Int): Int {
        return try {
            block().takeIf { it > 0 } ?: -1
        } catch (e: CancellationException) {
            throw e // 취소는 그대로 전파
        } catch (_: Exception) {
            -1
        }
    }
}

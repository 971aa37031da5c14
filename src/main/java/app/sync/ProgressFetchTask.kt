/*
 * Packages a series lookup for one item as a suspend function value, with the request chosen by
 * variant.
 */
package app.sync

import conversion.toDomain
import app.model.ProviderConfig

class ProgressFetchTask(
    private val variant: Int,
    private val api: XtreamSeriesRepository,
    private val request: ProviderConfig,
    private val itemId: String,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (variant) {
        0 -> {
            api.service.fetchSeries(request.baseUrl, request.username, request.password, itemId, null).map { it.toDomain() }
        }
        else -> {
            api.service.fetchSeriesInfo(request.baseUrl, request.username, request.password, itemId)
        }
    }
}

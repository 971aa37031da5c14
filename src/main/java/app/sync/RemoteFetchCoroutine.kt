package app.sync

import app.model.ProviderConfig
import app.model.VodCategory
import app.search.ui.MultiActionHandler
import app.xtream.mapper.toDomain

// caseIndex 0 loads the provider's series, any other value its series categories.
internal class RemoteFetchCoroutine(
    private val caseIndex: Int,
    private val store: XtreamSeriesRepository,
    private val request: ProviderConfig,
) {

    /**
     * Both branches return List<Any?>. Callers must cast elements by caseIndex: the series domain
     * type for 0, and VodCategory for any other value.
     */
    suspend operator fun invoke(): List<Any?> {
        return when (caseIndex) {
            0 -> store.service.fetchSeries(
                request.baseUrl,
                request.username,
                request.password,
                null,
                MultiActionHandler(store, request, 21)
            ).map { it.toDomain() }
            else -> store.service.fetchCategories(
                request.baseUrl,
                request.username,
                request.password
            ).map { dto ->
                // A blank category name falls back to the category id
                VodCategory(dto.id, if (dto.name.isBlank()) dto.id else dto.name)
            }
        }
    }
}

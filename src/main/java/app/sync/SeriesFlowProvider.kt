package app.sync

import app.model.Series
import app.model.SourceType
import app.remote.XtreamApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SeriesFlowProvider(
    private val service :XtreamApiClient,
    private val providerRepository :CatalogHolder
) : DataSourceFactory, DataSourceProvider {

    private val requestCache :RefreshLimiter = RefreshLimiter

    /**
     * Each read of this property builds a new cold flow, so every collection repeats the request.
     */
    override val dataSource: Flow<List<Category>> get() = flow {
        // M3U providers have no Xtream categories, so no request is made.
        if (providerRepository.currentConfig()?.sourceType == SourceType.M3U) {
            emit(emptyList<Category>())
            return@flow
        }

        // RefreshLimiter is a single shared instance, so this throttle applies to every request
        // from every provider.
        requestCache.throttle()
        val response = service.getSeriesCategories()
        // A failed response emits an empty list, so callers cannot tell failure from no
        // categories.
        if (!response.isSuccessful) {
            emit(emptyList<Category>())
            return@flow
        }

        val categories = response.body().orEmpty().map { item ->
            Category(
                id = item.categoryId,
                name = item.categoryName
            )
        }
        emit(categories)
    }

    override fun getSourceByName(categoryId: String): Flow<List<Series>> = flow {
        if (providerRepository.currentConfig()?.sourceType == SourceType.M3U) {
            emit(emptyList<Series>())
            return@flow
        }

        requestCache.throttle()
        val response = service.getSeriesByCategory(categoryId)
        if (!response.isSuccessful) {
            emit(emptyList<Series>())
            return@flow
        }

        emit(response.body().orEmpty())
    }
}

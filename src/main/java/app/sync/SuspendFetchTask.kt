/*
 * Binds a provider config and key to XtreamMovieRepository so its stream and category loads can be
 * invoked later.
 */
package app.sync

import app.model.ProviderConfig

internal class SuspendFetchTask(
    private val owner: XtreamMovieRepository,
    private val request: ProviderConfig,
    private val key: String,
) {
    suspend fun fetchStreams() {
        owner.fetchStreamsWithCache(request, key)
    }

    suspend fun refreshCategories() {
        owner.refreshCategories(request, key)
    }
}

/*
 * Resolves the category of each stored redirect through the view model and publishes a map from
 * object id to category name into Compose state.
 */
package ui.channels

import kotlinx.coroutines.CoroutineScope

class ChannelMapCollector(
    private val source: fenravia.RedirectConfigStore,
    private val viewModel: app.catalog.ChannelsViewModel,
    private val resultState: androidx.compose.runtime.MutableState<Map<String, String>>,
    private val mode: Int
) : (suspend (CoroutineScope) -> Unit) {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val map = source.loadRedirects()
        val result = mutableListOf<Pair<String, String>>()
        for ((objId, catId) in map) {
            val ch = viewModel.loadCategory(catId)
            // Redirects whose category fails to load are left out of the published map.
            if (ch != null) {
                result.add(Pair(objId, ch.name))
            }
        }
        resultState.value = result.toMap()
    }
}

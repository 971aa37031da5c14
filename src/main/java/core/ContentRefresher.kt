package core

import app.sync.DataSourceFactory
import app.sync.DataSourceProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first

/**
 * The refresh MainActivity starts once per process: the same fetch as ContentRefreshWorker (the
 * channel data source, then the catalog source), run on its own scope so it outlives the activity.
 */
class ContentRefresher(
    private val dataProvider: DataSourceProvider,
    private val catalogSource: DataSourceFactory,
) {
    val started = AtomicBoolean(false)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun refresh() {
        try {
            dataProvider.getDataSource().first()
            catalogSource.getSourceByName(null).first()
        } catch (e: Exception) {
            println("ContentRefresher: refresh failed — ${e.message}")
        }
    }
}

package app.catalog

import app.model.Series
import app.model.SeriesDetail
import kotlinx.coroutines.coroutineScope
import ui.channels.SocialCoroutine

suspend fun channelUpdateAction(owner: SeriesViewModel, series: Series, detail: SeriesDetail) {
    loadSeriesInfo(owner, series, detail.overview)
}

// Ejecuta la tarea dentro de su propio ámbito de corrutinas
suspend fun channelUpdateActionScope(owner: SeriesViewModel, series: Series, detail: SeriesDetail) {
    // coroutineScope suspends until every coroutine started inside this block has completed.
    coroutineScope { SocialCoroutine(series,owner,detail) }
}

package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.Series
import app.model.WatchProgress

/**
 * The progress entries already watched to the end (95 % of their duration or more, the rule the
 * progress stores use), which the home leaves out of continue watching. Recomputed when either list
 * changes.
 */
@Composable
fun rememberWatchedItems(watchlist: List<Series>, progress: List<WatchProgress>): List<WatchProgress> =
    remember(watchlist, progress) {
        progress.filter { it.durationMs > 0L && it.progressMs.toFloat() / it.durationMs >= 0.95f }
    }

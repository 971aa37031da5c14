/*
 * Exposes the playback history repository's history unchanged as this screen's UI state.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import app.sync.PlaybackHistory

class BrowseViewModel2(
    private val repository: PlaybackHistory,
) : ViewModel() {
    val uiState = repository.history
}

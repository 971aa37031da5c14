package app.sync

import app.model.Channel
import app.model.EpgEntry
import kotlinx.coroutines.flow.StateFlow

/**
 * Scheduled programme reminders, each a channel with one of its EPG entries.
 */
interface ItemStore {
    val scheduleFlow: StateFlow<List<Pair<Channel, EpgEntry>>>

    fun saveSchedules(entries: List<Pair<Channel, EpgEntry>>)

    fun loadSchedules(): List<Pair<Channel, EpgEntry>>
}

/*
 * Schedules a recording of one EPG entry on a channel and confirms it to the user. The channel's
 * id, name and logo, plus the entry's title and times, go to ChannelRepository.scheduleRecording.
 * A localized message naming the title is then shown through Logger2.
 */
package app.ui.player

import android.content.Context
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.ChannelRepository
import app.ui.common.Logger2
import com.dortedor.lovercast.R

class ScheduleRecordTask(
    val scheduler: ChannelRepository,
    val program: Channel2,
    val schedule: EpgEntry,
    val context: Context,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        // Both branches run the same steps, so every variant value schedules identically.
        when (variant) {
            0 -> {
                val channelId = program.id
                val name = program.name
                val logoUrl = program.logoUrl
                val title = schedule.title
                // Multiplying by 1000L yields Long values in milliseconds, so a startTimestamp of
                // 1200 becomes 1200000.
                val startMillis = schedule.startTimestamp * 1000L
                val stopMillis = schedule.stopTimestamp * 1000L
                scheduler.scheduleRecording(channelId, name, logoUrl, title, startMillis, stopMillis)
                Logger2.showMessage(context.getString(R.string.record_tv_scheduled, schedule.title))
            }

            else -> {
                val channelId = program.id
                val name = program.name
                val logoUrl = program.logoUrl
                val title = schedule.title
                val startMillis = schedule.startTimestamp * 1000L
                val stopMillis = schedule.stopTimestamp * 1000L
                scheduler.scheduleRecording(channelId, name, logoUrl, title, startMillis, stopMillis)
                Logger2.showMessage(context.getString(R.string.record_tv_scheduled, schedule.title))
            }
        }
    }

}

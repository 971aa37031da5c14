/*
 * Runs when the user records an EPG entry. When isActiveCheck is set, it records from now until
 * the entry's stop time; otherwise it schedules the entry's exact start and stop. It reports the
 * outcome through Logger2.
 */
package app.ui.player

import android.content.Context
import app.model.Channel2
import app.model.EpgEntry
import app.recording2.RecordingManager
import app.ui.common.Logger2
import com.dortedor.lovercast.R

private class RecordScheduleAction(
    private val isActiveCheck: Boolean,
    private val scheduler: RecordingManager,
    private val channel: Channel2,
    private val range: EpgEntry,
    private val nowMillis: Long,
    private val onConflict: () -> Unit,
    private val context: Context,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
                if (isActiveCheck) {
                    // Grabar ahora hasta el fin del rango.
                    val durationMs = range.stopTimestamp * 1000 - nowMillis
                    val created = scheduler.startRecording(channel, range.title, durationMs)
                    // A non-blank result from startRecording runs onConflict; a blank one shows
                    // the already-active message.
                    if (!created.isBlank()) onConflict()
                    else Logger2.show(context.getString(R.string.record_already_active))
                } else {
                    // Programar el rango exacto.
                    scheduler.scheduleRecording(
                        channel,
                        range.title,
                        range.startTimestamp * 1000,
                        range.stopTimestamp * 1000
                    )
                    // The scheduled message is shown right after scheduleRecording, without
                    // checking its result.
                    Logger2.show(context.getString(R.string.record_scheduled_title, range.title))
                }
    }
}

package com.dortedor.lovercast.android.recording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.recording2.RecordingManager
import app.recording2.RecordingStatus
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Fired by RecordingAlarmScheduler at a scheduled recording's start: hands it to the recording service. */
class RecordingAlarmReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("recordingId") ?: return
        val manager = get<RecordingManager>()
        // A recording cancelled or already run since the alarm was armed is not started.
        manager.recordings.value.firstOrNull { it.recordingId == id && it.status == RecordingStatus.SCHEDULED } ?: return
        ContextCompat.startForegroundService(
            context,
            Intent(context, MobileRecordingService::class.java).putExtra("recordingId", id)
        )
    }
}

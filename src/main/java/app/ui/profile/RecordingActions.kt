package app.ui.profile

import android.content.Context
import android.content.Intent
import com.dortedor.lovercast.android.recording.MobileRecordingService

/** Starts recording [recordingId] now: the recording service looks it up and records its blocks. */
fun handleRecording(context: Context, recordingId: String) {
    context.startForegroundService(Intent(context, MobileRecordingService::class.java).putExtra("recordingId", recordingId))
}

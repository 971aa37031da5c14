package com.dortedor.lovercast.android.recording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.recording2.RecordingManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** After boot, resolving RecordingManager re-arms the alarms of the future scheduled recordings. */
class RecordingBootReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        get<RecordingManager>()
    }
}

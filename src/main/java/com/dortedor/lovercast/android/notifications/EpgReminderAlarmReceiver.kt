package com.dortedor.lovercast.android.notifications

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Recibe la alarma EPG_FIRE de [app.reminder.ReminderAlarms] y publica el aviso en el canal
 * `epg_reminders`; al tocarlo abre la app en la TV en directo.
 */
class EpgReminderAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ACTION_FIRE) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return
        val key = intent.dataString ?: return
        val title = intent.getStringExtra("title").orEmpty()
        val channelName = intent.getStringExtra("channelName").orEmpty()

        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?.setData(Uri.parse("lovercast://live"))
        val pendingIntent = launchIntent?.let {
            PendingIntent.getActivity(context, key.hashCode(), it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText("Empieza pronto en $channelName")
            .setAutoCancel(true)
            .also { b -> pendingIntent?.let { b.setContentIntent(it) } }
            .build()
        NotificationManagerCompat.from(context).notify(key.hashCode(), notification)
    }

    companion object {
        const val ACTION_FIRE = "com.dortedor.lovercast.android.notifications.EPG_FIRE"
        const val CHANNEL_ID = "epg_reminders"
    }
}

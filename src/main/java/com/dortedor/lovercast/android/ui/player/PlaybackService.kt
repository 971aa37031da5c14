/*
 * Runs a foreground service that keeps an ongoing, silent playback notification for one channel
 * name. Callers go through start, which passes the channel name and playing flag as extras. Each
 * call re-enters onStartCommand, which rebuilds the notification and posts it under the same ID,
 * so repeated calls update it in place. activeSession is a shared static slot: if it is set before
 * start, the notification takes the media style bound to that session.
 */
package com.dortedor.lovercast.android.ui.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaStyleNotificationHelper

import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.MainActivity

/**
 * Foreground-service que muestra la notificación de reproducción. Si hay una
 * sesión [MediaSession] activa en [activeSession], la usa para aplicar el
 * estilo [MediaStyleNotificationHelper.MediaStyle].
 */
class PlaybackService : Service() {

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Binding is refused, so the service is driven only by the start and stop intents.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val channel = NotificationChannel(
            CHANNEL_ID,
            getString(R.string.playback_notification_channel),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            setShowBadge(false)
            // Together with low importance, a null sound keeps updates on this channel from making
            // noise.
            setSound(null, null)
        }
        notificationManager.createNotificationChannel(channel)
    }

    override fun onDestroy() {
        // Removes the notification as the service goes away, for example after stop.
        stopForeground(Service.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra becomes an empty title rather than null.
        val channelName = intent?.getStringExtra(EXTRA_CHANNEL_NAME).orEmpty()
        // Missing extras default to playing, so the button then offers pause.
        val isPlaying = intent?.getBooleanExtra(EXTRA_IS_PLAYING, true) ?: true

        val contentIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, MainActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // Request code 0 with FLAG_UPDATE_CURRENT makes every rebuild reuse one PendingIntent for
        // the play/pause broadcast.
        val toggleIntent = PendingIntent.getBroadcast(
            this,
            0,
            Intent("$packageName.pip_play_pause"),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )

        // The button shows the opposite of the current state: isPlaying true gives the pause icon
        // and label.
        val toggleIcon = if (isPlaying) android.R.drawable.ic_media_pause
        else android.R.drawable.ic_media_play
        val toggleTitle = getString(
            if (isPlaying) com.dortedor.lovercast.R.string.common_pause
            else com.dortedor.lovercast.R.string.common_play,
        )

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(channelName)
            .setContentText(getString(R.string.playback_notification_text))
            .setSmallIcon(android.R.drawable.ic_media_play)
            .setContentIntent(contentIntent)
            .setOngoing(true)
            .setSilent(true)
            .addAction(
                NotificationCompat.Action(
                    /* icon = */ toggleIcon,
                    /* title = */ toggleTitle,
                    /* intent = */ toggleIntent,
                ),
            )

        // The session is read only here, so setting or clearing it later changes nothing until the
        // next start.
        activeSession?.let { session ->
            builder.setStyle(MediaStyleNotificationHelper.MediaStyle(session))
        }

        val notification = builder.build()

        // From Q onward the media playback service type is declared when going foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
            )
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // If the system recreates the service with a null intent, the defaults above apply: empty
        // title, playing true.
        return Service.START_STICKY
    }

    companion object {
        private const val CHANNEL_ID = "radiovision_playback"
        private const val NOTIFICATION_ID = 1001

        const val EXTRA_CHANNEL_NAME = "channel_name"
        const val EXTRA_IS_PLAYING = "is_playing"

        /**
         * Volatile so a session written on another thread is seen when onStartCommand reads it.
         */
        @Volatile
        @JvmField
        var activeSession: MediaSession? = null

        /** Starts the service, or updates its notification, for [channelName]. */
        fun start(context: Context, channelName: String, isPlaying: Boolean) {
            val intent = Intent(context, PlaybackService::class.java)
                .putExtra(EXTRA_CHANNEL_NAME, channelName)
                .putExtra(EXTRA_IS_PLAYING, isPlaying)
            // onStartCommand calls startForeground on every path, as a foreground start requires.
            ContextCompat.startForegroundService(context, intent)
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, PlaybackService::class.java))
        }
    }
}

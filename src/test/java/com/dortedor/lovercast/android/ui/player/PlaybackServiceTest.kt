/*
 * Drives PlaybackService through its companion start and stop calls with a real ExoPlayer and a
 * PlayerMediaSession. It then builds the started service by hand from the intent Robolectric
 * recorded and reads its foreground notification. The session is created first because the test
 * checks that it becomes PlaybackService.activeSession, which gives the notification its media
 * style.
 */
package com.dortedor.lovercast.android.ui.player

import android.app.Application
import android.app.Notification
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import app.ui.player.PlayerMediaSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackServiceTest {
    @Test
    fun startShowsTheChannelInAMediaStyleForegroundNotificationAndStopEndsTheService() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val player = ExoPlayer.Builder(context).build()
        val session = PlayerMediaSession.create(context, player, "Canal 7", null)
        assertSame(session, PlaybackService.activeSession)

        // Under Robolectric, start only records an intent; nothing runs until the service is built
        // from that intent below.
        PlaybackService.start(context, "Canal 7", isPlaying = false)
        val started = shadowOf(context).nextStartedService
        // create then startCommand(0, 1) runs onCreate and onStartCommand with flags 0 and start
        // id 1; the foreground notification is read after both.
        val service = Robolectric.buildService(PlaybackService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Canal 7", notification.extras.getString(Notification.EXTRA_TITLE))
        // Paused: the one action offers play, and the session gives the notification its media style.
        assertEquals("Reproducir", notification.actions.single().title.toString())
        assertTrue(notification.extras.containsKey(Notification.EXTRA_MEDIA_SESSION))

        PlaybackService.stop(context)
        assertEquals(PlaybackService::class.java.name, shadowOf(context).nextStoppedService.component!!.className)
        // The session and then the player are released so neither outlives the test.
        session.release()
        player.release()
    }
}

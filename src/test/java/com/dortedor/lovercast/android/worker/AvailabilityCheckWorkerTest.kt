/*
 * Runs AvailabilityCheckWorker directly against the demo source, with the availability setting
 * switched on and the notification permission granted. It then reads what Robolectric's
 * NotificationManager shadow recorded. Four alerts go in and the worker runs twice. The expected
 * two notifications therefore show both which titles match and that a second run posts nothing
 * new.
 */
package com.dortedor.lovercast.android.worker

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker.Result
import app.model.AvailabilityAlert
import app.sync.RemoteSyncAlertRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubAppRule
import stubs.useDemoSource

/** The alerted titles that reached the IPTV catalogue are notified, each once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityCheckWorkerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    @get:Rule val services = StubAppRule()
    private val koin get() = services.koin

    @Test fun anAlertedTitleFoundInTheCatalogueNotifiesOnce() {
        koin.useDemoSource()
        // commit rather than apply writes the flag synchronously, before the worker reads it.
        context.getSharedPreferences("notification_settings", 0).edit().putBoolean("availability_enabled", true).commit()
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Only alerts 1 and 2 are expected to notify. Alerts 3 and 4 post nothing; alert 4 has
        // alert 1's title and year but is typed tv.
        koin.get<RemoteSyncAlertRepository>().replaceLibrary(listOf(
            AvailabilityAlert(1, "movie", "Matrix", "", "1999"), AvailabilityAlert(2, "tv", "Breaking Bad", "", "2008"),
            AvailabilityAlert(3, "movie", "Dune", "", "2021"), AvailabilityAlert(4, "tv", "Matrix", "", "1999")))
        // The second run also returns success and adds no notification, which is what "each once"
        // rests on.
        repeat(2) { assertEquals(Result.success(), runBlocking { AvailabilityCheckWorker(context, workerParameters()).doWork() }) }
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Matrix", "Breaking Bad").map { "$it ya está disponible en tu catálogo" },
            posted.map { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })
    }
}

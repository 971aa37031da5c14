/*
 * Reads the state RadioVisionApp leaves after Robolectric creates it for the test: a
 * LicenseManager that Koin can resolve, the set of notification channels, and the relay config
 * held by ProviderRelay.
 */
package com.dortedor.lovercast.android

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import app.remote.ProviderRelay
import license.LicenseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's start: Koin with appModule, the notification channels and the relay config. */
@RunWith(RobolectricTestRunner::class)
class RadioVisionAppTest {
    /**
     * The application starts Koin when it is created, so Koin is stopped after each test and the
     * next one can start it again.
     */
    @After fun tearDown() = stopKoin()

    @Test fun startWiresKoinChannelsAndRelay() {
        val app = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        assertNotNull(GlobalContext.get().get<LicenseManager>())
        val nm = app.getSystemService(NotificationManager::class.java)!!
        assertEquals(setOf("epg_reminders", "availability_alerts"), nm.notificationChannels.map { it.id }.toSet())
        assertEquals("relay.example", ProviderRelay.cachedConfig!!.relayHost)
    }
}

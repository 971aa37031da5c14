package com.dortedor.lovercast.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import android.os.Looper
import app.auth2.AuthRepository
import app.model.ProviderConfig
import app.model.SourceType
import app.remote.ServiceUrls
import app.sync.CatalogHolder
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.StubServer

/** The app's start: MainActivity under RadioVisionApp, its weekly refresh queued, the splash giving way to sign-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val stub = StubServer(0).start().also { System.setProperty(ServiceUrls.PROPERTY, it.baseUrl) }

    @After fun stop() {
        System.clearProperty(ServiceUrls.PROPERTY)
        stub.close()
        stopKoin()
    }

    @Test fun startQueuesTheRefreshAndShowsSignInWithoutASession() {
        android.os.Build.MODEL
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        // Robolectric starts no manifest providers, so work-runtime's startup provider doesn't run here.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Continuar con Google").fetchSemanticsNodes().isNotEmpty() }
            val work = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("content_refresh_periodic").get()
            assertEquals(1, work.size)
        }
    }

    @Test fun anAlertsNotificationOpensTheAlertsPage() {
        android.os.Build.MODEL
        val context = ApplicationProvider.getApplicationContext<RadioVisionApp>()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val koin = GlobalContext.get()
        runBlocking { koin.get<AuthRepository>().signUp("eva@example.com", "secreto1") }
        koin.get<CatalogHolder>().setActiveProvider(ProviderConfig(ServiceUrls.of("xtream", ""), "demo", "demo123", "", "Demo", SourceType.XTREAM))
        // The availability worker's notification opens the launch intent with the alert's key.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!.putExtra("open_alert_key", "movie:603")
        ActivityScenario.launch<MainActivity>(intent).use {
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                compose.onAllNodesWithText("Activa un aviso en un título para verlo aquí.").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }
}

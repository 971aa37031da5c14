package com.dortedor.lovercast.android

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import app.sync.SeriesRefreshTracker
import app.di2.appModule
import io.ktor.http.Url
import io.sentry.android.core.SentryAndroid
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import app.main.ResumableStep
import app.remote.ProviderRelay
import app.remote.RelayConfig
import app.remote.ServiceUrls
import app.remote.KNOWN_TYPES
import storage.FetchTimestamps

class RadioVisionApp : Application(), ImageLoaderFactory {
    companion object {
        const val instanceCount = 0
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).okHttpClient { OkHttpClient.Builder().build() }.build()
    }

    override fun onCreate() {
        super.onCreate()
        // Crash reporting only starts when a DSN is configured.
        if (!"".isBlank()) {
            SentryAndroid.init(this) { options ->
                options.dsn = ""
            }
        }
        val notificationManager = getSystemService("notification") as NotificationManager
        // Re-creating an existing channel on each start updates its name and description but keeps
        // the importance the user may have changed.
        notificationManager.createNotificationChannels(listOf(
            NotificationChannel("epg_reminders", "Programaciones de TV", NotificationManager.IMPORTANCE_HIGH)
                .apply { description = "Avisos cuando va a empezar un programa que has marcado." },
            NotificationChannel("availability_alerts", "Disponibilidad de pelis y series", NotificationManager.IMPORTANCE_DEFAULT)
                .apply { description = "Avisos cuando un título que esperabas aparece en tu catálogo." }
        ))
        // Started before the relay client, whose lambda below resolves through this koin instance.
        val koin = startKoin {
            androidContext(this@RadioVisionApp)
            modules(appModule)
        }.koin

        // Restore the remembered fetch times. Entries whose last fetch is at least
        // 6 h old (by wall clock) are dropped from storage; the others are carried
        // into memory when they are younger than 6 h by the tracker's clock.
        val store = FetchTimestamps(this)
        SeriesRefreshTracker.store = store
        val now = SeriesRefreshTracker.clock()
        val currentTimeMillis = System.currentTimeMillis()
        val prefs = store.prefs
        val fetchedAt = prefs.all
            .mapNotNull { (key, value) -> (value as? Long)?.let { key to it } }
            .toMap()
        // 21_600_000 ms is 6 h (6 × 60 × 60 × 1000), measured against wall-clock time.
        val expired = fetchedAt.filter { currentTimeMillis - it.value >= 21_600_000L }.keys
        if (expired.isNotEmpty()) {
            val editor = prefs.edit()
            for (key in expired) {
                editor.remove(key)
            }
            // The write is asynchronous, and nothing below waits for it because the loop skips the
            // expired keys itself.
            editor.apply()
        }
        for ((key, timestamp) in fetchedAt - expired) {
            if (now - timestamp < 21_600_000L) {
                // If the tracker already holds a time for this key, the newer of the two is kept.
                SeriesRefreshTracker.seenSeries.merge(key, timestamp) { old, new ->
                    maxOf(old, new)
                }
            }
        }

        val baseUrl = ServiceUrls.of("relay", "https://relay.example").trimEnd('/')
        // The token step resolves TokenRefresher through koin each time the relay asks, not at this point.
        ProviderRelay.cachedConfig = RelayConfig(baseUrl, Url(baseUrl).host, ResumableStep(1, koin))
        // Touching the path table builds it at startup.
        KNOWN_TYPES
    }
}

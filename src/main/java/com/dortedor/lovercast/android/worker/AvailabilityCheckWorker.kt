package com.dortedor.lovercast.android.worker

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import kotlinx.coroutines.flow.first

import app.model.AvailabilityAlert

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.reminder.ReminderSettings

import search.normalizeMatchKey

import app.sync.CatalogHolder
import app.sync.CatalogRemoteSource
import app.sync.DataRepository
import app.sync.RemoteSyncAlertRepository
import sync.SeriesTitleCleaner
import app.sync.SyncRepositoryBase
import app.sync.TitleCleaner

/**
 * Comprueba si alguna película o serie de la lista de avisos ya está
 * disponible en el catálogo IPTV y muestra una notificación por cada título
 * nuevo disponible. Al tocarla, la app recibe la clave del aviso en la extra
 * `open_alert_key`.
 */
class AvailabilityCheckWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    private val providerSettings: Lazy<CatalogHolder> = inject()
    private val availabilityRepository: Lazy<RemoteSyncAlertRepository> = inject()
    private val movieCatalog: Lazy<CatalogRemoteSource> = inject()
    private val seriesCatalog: Lazy<DataRepository> = inject()

    /**
     * Returns success when there is nothing to check, so WorkManager does not retry; failure comes
     * only from an exception.
     */
    override suspend fun doWork(): Result {
        if (!ReminderSettings.isAvailabilityEnabled(applicationContext)) {
            Log.i(TAG, "skip: avisos de disponibilidad desactivados")
            return Result.success()
        }

        // Sin catálogo IPTV no hay nada que cruzar.
        if (providerSettings.value.getActiveProvider() == null) {
            Log.i(TAG, "skip: sin proveedor IPTV configurado")
            return Result.success()
        }

        return try {
            // Sincroniza los avisos; un fallo aquí no detiene la comprobación.
            runCatching {
                // The result is discarded; if sync fails, the locally stored alerts are used.
                SyncRepositoryBase.fetchAndApplySync(availabilityRepository.value)
            }

            val items = availabilityRepository.value.getLibraryItems()
            Log.i(TAG, "avisos activos: ${items.size}")
            // Clearing the history means any alert added later notifies again.
            if (items.isEmpty()) {
                // Sin nada que vigilar, limpiar el histórico de avisados
                applicationContext
                    .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().putStringSet(PREF_NOTIFIED_KEYS, emptySet()).apply()
                return Result.success()
            }

            // first() takes a single emission of each flow as a snapshot.
            val movies = movieCatalog.value.getAllMovies(null).first()
            val series = seriesCatalog.value.getAllSeries(null).first()

            // Índices de claves normalizadas de los títulos del catálogo.
            val movieKeys = HashSet<String>()
            // Movies and series are indexed with different cleaners into separate sets, so a movie
            // alert is only matched against movies.
            for (movie in movies) {
                movieKeys.add(normalizeMatchKey(TitleCleaner.cleanTitle(movie.name)))
            }
            val seriesKeys = HashSet<String>()
            for (entry in series) {
                seriesKeys.add(normalizeMatchKey(SeriesTitleCleaner.cleanTitle(entry.name)))
            }
            Log.i(
                TAG,
                "catálogo indexado: ${movies.size} pelis (${movieKeys.size} claves), " +
                    "${series.size} series (${seriesKeys.size} claves)",
            )

            // Avisar una sola vez por aviso: se recuerdan las claves ya avisadas
            // y se descartan las que ya no están activas, para que un aviso
            // reañadido vuelva a notificar.
            val prefs = applicationContext
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val activeKeys = items.mapTo(HashSet()) { it.alertKey() }
            // The set from getStringSet is copied before editing. retainAll drops keys of removed
            // alerts: stored {a, b} with active {b, c} leaves {b}.
            val alreadyNotified = (
                prefs.getStringSet(PREF_NOTIFIED_KEYS, emptySet()) ?: emptySet()
                )
                .toMutableSet()
                .apply { retainAll(activeKeys) }

            var notified = 0
            for (item in items) {
                if (item.alertKey() in alreadyNotified) continue
                // Types other than "movie" and "tv" never match.
                val available = when (item.type) {
                    "movie" -> normalizeMatchKey(TitleCleaner.cleanTitle(item.title)) in movieKeys
                    "tv" -> normalizeMatchKey(SeriesTitleCleaner.cleanTitle(item.title)) in seriesKeys
                    else -> false
                }
                if (available) {
                    showAvailabilityNotification(item)
                    // Recorded even when the notification was skipped for lack of permission, so
                    // that alert will not notify later.
                    alreadyNotified.add(item.alertKey())
                    notified++
                }
            }

            // Saved only after the loop; an exception before this point keeps the old set, so
            // those titles notify again next run.
            prefs.edit().putStringSet(PREF_NOTIFIED_KEYS, alreadyNotified).apply()
            Log.i(TAG, "fin: $notified notificación(es) enviada(s)")

            Result.success()
        } catch (e: Exception) {
            Log.w(TAG, "comprobación fallida — ${e.message}")
            Result.failure()
        }
    }

    /** Muestra una notificación «ya disponible» para [alert]; al tocarla, abre
     *  la app con la clave del aviso en la extra `open_alert_key`. */
    private fun showAvailabilityNotification(alert: AvailabilityAlert) {
        val ctx = applicationContext
        // Below Android 13 no runtime permission is needed to post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return  // Sin permiso de notificar, no molestar
        }

        // With no launch intent the notification has no tap action.
        val launchIntent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)
            ?.putExtra("open_alert_key", alert.alertKey())
        val pendingIntent = launchIntent?.let {
            // Using the key's hash as request code gives each alert its own PendingIntent, so
            // extras are not overwritten; keys with equal hashes share one.
            PendingIntent.getActivity(
                ctx,
                alert.alertKey().hashCode(),
                it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )
        }

        val alertSummary = "${alert.title} ya está disponible en tu catálogo"
        val notification = NotificationCompat.Builder(ctx, AVAILABILITY_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.presence_video_online)
            .setContentTitle("Ya disponible")
            .setContentText(alertSummary)
            .setStyle(NotificationCompat.BigTextStyle().bigText(alertSummary))
            .setNumber(0)
            .setAutoCancel(true)
            .also { b -> pendingIntent?.let { b.setContentIntent(it) } }
            .build()

        val manager = NotificationManagerCompat.from(ctx)
        // The same id per key means a repeat for one alert replaces its notification.
        manager.notify(alert.alertKey().hashCode(), notification)
    }

    private companion object {
        const val TAG = "AvailabilityCheck"
        const val PREFS_NAME = "availability_notified"
        const val PREF_NOTIFIED_KEYS = "notified_keys"
        const val AVAILABILITY_CHANNEL_ID = "availability_alerts"
    }
}

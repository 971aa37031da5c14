package com.dortedor.lovercast.android.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.sync.DataSourceFactory
import app.sync.DataSourceProvider

/**
 * Refresca en segundo plano los datos de [dataProvider] y [catalogSource].
 *
 * Si la lectura falla, lo registra y sale del doWork con [Result.failure].
 */
class ContentRefreshWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams), KoinComponent {

    // Lazy: diferimos la resolución a la primera llamada, que ya cae dentro
    // del flujo normal de doWork.
    private val dataProvider: Lazy<DataSourceProvider> = inject()
    private val catalogSource: Lazy<DataSourceFactory> = inject()

    /**
     * Fetched values are discarded; only the fetch itself matters. Any exception returns failure,
     * so no retry is scheduled.
     */
    override suspend fun doWork(): Result {
        return try {
            // Runs in sequence; if this fails the catalog fetch is skipped.
            dataProvider.value.getDataSource().first()
            catalogSource.value.getSourceByName(null).first()
            Result.success()
        } catch (e: Exception) {
            println("ContentRefreshWorker: refresh failed — ${e.message}")
            Result.failure()
        }
    }
}

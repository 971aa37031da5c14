/*
 * Tests ContentRefreshWorker with Koin holding a fake DataSourceProvider and a fake
 * DataSourceFactory. Both log each read into read, so the order and set of calls the worker makes
 * can be asserted. workerParameters builds WorkerParameters directly, so a worker can be
 * constructed without WorkManager running. A category flow that fails must end the work as a
 * failure before any channel read.
 */
package com.dortedor.lovercast.android.worker

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.model.Channel
import app.model.LiveCategory
import app.sync.DataSourceFactory
import app.sync.DataSourceProvider
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Builds a worker with its own constructor, as WorkManager's default factory does. */
internal fun workerParameters(): WorkerParameters {
    // One single-thread executor backs both the background executor and the task executor.
    val executor = Executors.newSingleThreadExecutor()
    // Run attempt and generation are both zero. The progress and foreground updaters throw, so a
    // worker that reports either one fails the test.
    return WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
        Dispatchers.Default, WorkManagerTaskExecutor(executor), androidx.work.DefaultWorkerFactory, { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRefreshWorkerTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * A read log shared by both fakes; it starts empty in each test because JUnit creates a new
     * instance per test method.
     */
    private val read = mutableListOf<String>()

    @After fun stop() = stopKoin()

    private fun run(categories: Flow<List<LiveCategory>>): Result {
        val provider = object : DataSourceProvider {
            // also logs when the flow is handed out, not when it is collected, so a flow that
            // throws still leaves "categories" in the log.
            override fun getDataSource() = categories.also { read += "categories" }
            override suspend fun getLiveCategories() = getDataSource().first()
        }
        val factory = object : DataSourceFactory {
            // The first test expects this call once with a null category id, logged as
            // "channels:null", after the categories read.
            override fun getSourceByName(categoryId: String?) = flowOf(emptyList<Channel>()).also { read += "channels:$categoryId" }
            override suspend fun getLiveCategories() = provider.getLiveCategories()
            override suspend fun getNowAndNextEpg(epgChannelId: String) = emptyList<Pair<Channel, app.model.EpgEntry>?>()
        }
        // Koin is started on each run and stopped in stop, so each test gets its own fakes.
        startKoin { modules(module { single<DataSourceProvider> { provider }; single<DataSourceFactory> { factory } }) }
        return runBlocking { ContentRefreshWorker(context, workerParameters()).doWork() }
    }

    @Test
    fun refreshReadsCategoriesThenEveryChannel() {
        assertEquals(Result.success(), run(flowOf(emptyList())))
        assertEquals(listOf("categories", "channels:null"), read)
    }

    @Test
    fun failedCategoryReadFailsTheWorkAndSkipsChannels() {
        // The flow throws only when collected, inside getLiveCategories' first(), and only the
        // categories read is logged.
        assertEquals(Result.failure(), run(flow { throw java.io.IOException("offline") }))
        assertEquals(listOf("categories"), read)
    }
}

/*
 * Keeps the app's list of offline downloads and drives a media3 DownloadManager that writes the
 * media into the offline cache. The list lives in a StateFlow and is saved as JSON in shared
 * preferences by a debounced loop. It changes through user actions (start, pause, resume, retry,
 * remove) and through onDownloadChanged, which maps media3 download states onto item statuses.
 * visibleItems narrows the list to the current user. A network policy state plus named holds
 * decide in syncServiceState whether media3 pauses or resumes, and adding, removing, pausing and
 * resuming go through the main thread or the download service.
 */
package app.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import app.media.cache.MediaCacheProvider
import app.model.ContentType
import com.dortedor.lovercast.android.downloads.RadioVisionDownloadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OfflineDownloadManager internal constructor(
    context: Context,
    private val httpClient: OkHttpClient,
    private val cacheProvider: MediaCacheProvider,
    internal val callbacks: suspend (String) -> String,
) {
    /**
     * Download service used for add, remove and resume requests; each such path falls back to
     * calling the manager on the main thread when this is null or the send throws.
     */
    private val serviceClass: Class<out DownloadService>? = RadioVisionDownloadService::class.java
    private val appContext = context.applicationContext
    /**
     * Holds the serialized item list under the key "items"; loadItems reads it while items is
     * being initialized, so this property must stay declared above items.
     */
    private val prefs = appContext.getSharedPreferences("offline_downloads", Context.MODE_PRIVATE)
    private val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val downloadDir = File(appContext.filesDir, "offline_downloads").apply { mkdirs() }
    /**
     * IO scope with a SupervisorJob, so one failing child (a save, a cache removal, a send) does
     * not cancel the persist loop or the other launched work.
     */
    private val userScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Downloads use their own client built on top of the shared one
    private val httpDataSourceFactory = OkHttpDataSource.Factory(
        httpClient.newBuilder()
            .addInterceptor { chain -> chain.proceed(chain.request()) }
            .build()
    )

    /**
     * Volatile so the unlocked first read in getDownloadManager sees a manager published by
     * another thread.
     */
    @Volatile
    private var downloadManager: DownloadManager? = null
    /**
     * Single-thread executor handed to the downloader factory, so the downloaders' background work
     * is run on one thread.
     */
    private val downloadExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val downloadLock = Any()

    /**
     * Conflated: a burst of setItems calls leaves at most one pending signal, which is what
     * collapses saves in persistLoop.
     */
    private val refreshSignal = Channel<Unit>(Channel.CONFLATED)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Filled from preferences during construction, so the list is available before any download
     * manager exists.
     */
    private val items = MutableStateFlow(loadItems())
    val allItems: StateFlow<List<OfflineDownloadItem>> = items.asStateFlow()
    val currentUserId = MutableStateFlow<String?>(null)
    /**
     * Started eagerly with the items that have no user, so before currentUserId is set the visible
     * list holds only items with a blank userId.
     */
    val visibleItems: StateFlow<List<OfflineDownloadItem>> =
        combine(items, currentUserId) { list, userId -> filterByUser(userId, list) }
            .stateIn(userScope, SharingStarted.Eagerly, filterByUser(null, items.value))
    /**
     * Starts with all four flags false; refreshNetworkState in init replaces it with the real
     * network state.
     */
    private val networkState = MutableStateFlow(DownloadNetworkPolicyState(false, false, false, false))
    private val networkStateView: StateFlow<DownloadNetworkPolicyState> = networkState.asStateFlow()

    /**
     * Named reasons for keeping downloads paused; read and written only inside synchronized blocks
     * because callers may be on different threads.
     */
    private val pausedHolds = mutableSetOf<String>()

    /**
     * Registered on the manager in createDownloadManager, where it receives media3 download
     * updates.
     */
    private val downloadListener = DownloadStateListener(this)

    init {
        // Run before any download manager exists, so the syncServiceState inside it returns early;
        // it is repeated once the manager is created.
        refreshNetworkState(this)
        // Wrapped so a failure to register the network callback does not stop construction; the
        // state from the call above then stays until refreshNetworkState runs again.
        runCatching {
            connectivityManager.registerDefaultNetworkCallback(NetworkStateCallback(this))
        }

        // Three separate coroutines on IO: the save loop, building the download manager off the
        // main thread, and a first pause/resume sync.
        userScope.launch {
            persistLoop()
        }
        userScope.launch {
            getDownloadManager()
        }
        userScope.launch {
            syncServiceState()
        }
    }

    // Saves the item list whenever it changes, at most once every 750 ms
    private suspend fun persistLoop() {
        // The loop saves the newest list, not the one present when the signal was sent, and a
        // signal arriving during the delay is conflated with any others into a single later save.
        for (signal in refreshSignal) {
            runCatching { saveItems(items.value) }
            delay(750)
        }
    }

    /**
     * Double-checked creation: the unlocked read skips the lock once a manager exists, and the
     * second null check inside the lock keeps two racing callers from building two managers.
     */
    fun getDownloadManager(): DownloadManager {
        downloadManager?.let { return it }
        return synchronized(downloadLock) {
            downloadManager ?: createDownloadManager().also {
                downloadManager = it
            }
        }
    }

    /**
     * Builds the manager over a cache data source that reads from the network through the download
     * HTTP factory and writes into the offline cache, with the download index kept in a standalone
     * database.
     */
    private fun createDownloadManager(): DownloadManager {
        // Downloaded data is written into the offline cache
        val playbackFactory = CacheDataSource.Factory()
            .setCache(cacheProvider.getOfflineCache())
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setCacheWriteDataSinkFactory(
                CacheDataSink.Factory()
                    .setCache(cacheProvider.getOfflineCache())
                    .setFragmentSize(512L * 1024 * 1024)
            )

        // The database holds media3's download index, so downloads and their states outlive the
        // process.
        val dbProvider = StandaloneDatabaseProvider(appContext)
        val downloadIndex = DefaultDownloadIndex(dbProvider)

        val downloaderFactory = DefaultDownloaderFactory(playbackFactory, downloadExecutor)

        return DownloadManager(
            appContext,
            downloadIndex,
            downloaderFactory,
        ).apply {
            addListener(downloadListener)
            // Limits, retries and requirements first, then the downloads media3 already holds are replayed.
            runOnMainThread(DownloadManagerConfigurer(this, this@OfflineDownloadManager))
            runOnMainThread(DownloadManagerConfigurer(this@OfflineDownloadManager, this))
            // Posted after the configurers; it re-runs the network refresh, whose syncServiceState
            // now finds a manager and applies any pause needed by a metered network or a hold.
            runOnMainThread {
                this@OfflineDownloadManager.downloadManager = this
                refreshNetworkState(this@OfflineDownloadManager)
            }
        }
    }

    /**
     * Rebuilds the network state positionally: the first and third values take the current metered
     * flag and the second is cleared, then syncServiceState decides from the new state and the
     * holds.
     */
    fun pauseAll() {
        val current = networkState.value
        networkState.value = DownloadNetworkPolicyState.copy(current,
            current.isMetered,
            false,
            current.isMetered,
        )
        syncServiceState()
    }

    /**
     * Rebuilds the network state with the second value true and the first and third false, then
     * lets syncServiceState apply the result.
     */
    fun resumeAll() {
        networkState.value = DownloadNetworkPolicyState.copy(networkState.value,
            false,
            true,
            false,
        )
        syncServiceState()
    }

    // Only a queued or running download is paused: media3 gets a stop reason, the list says PAUSED.
    fun pause(item: OfflineDownloadItem) {
        val current = items.value.firstOrNull { it.id == item.id }
        if (current == null || (current.status != DownloadStatus.DOWNLOADING && current.status != DownloadStatus.QUEUED)) return
        // Stop reason 1 is any value other than STOP_REASON_NONE; onDownloadChanged maps a stopped
        // download with such a reason back to PAUSED.
        runOnMainThread { getDownloadManager().setStopReason(item.id, 1) }
        upsertItem(current.copy(status = DownloadStatus.PAUSED, updatedAt = System.currentTimeMillis()))
    }

    // The reverse of pause: a paused download loses its stop reason and is queued again.
    fun resume(item: OfflineDownloadItem) {
        val current = items.value.firstOrNull { it.id == item.id }
        if (current == null || current.status != DownloadStatus.PAUSED) return
        runOnMainThread { getDownloadManager().setStopReason(item.id, Download.STOP_REASON_NONE) }
        upsertItem(current.copy(status = DownloadStatus.QUEUED, updatedAt = System.currentTimeMillis()))
    }

    // A failed download is started again from its source.
    fun retry(item: OfflineDownloadItem) = startDownload(
        item.contentId, item.contentType, item.title, item.subtitle, item.posterUrl,
        item.sourceUrl, item.seriesName, item.episodeLabel, item.seriesId,
    )

    /**
     * Downloads with a playbackUrl live in the media3 cache and are removed through the service or
     * manager, plus their cache resource; items without one are plain files deleted together with
     * their ".part" file. The item leaves the list in both cases, even when removal fails.
     */
    fun removeDownload(itemId: String) {
        val item = items.value.find { it.id == itemId } ?: return
        when {
            item.playbackUrl.isNotBlank() -> {
                // Does nothing while no download manager has been created yet.
                val removeAction: () -> Unit = { downloadManager?.removeDownload(itemId) }
                val service = serviceClass
                if (service == null) {
                    runOnMainThread(removeAction)
                } else {
                    try {
                        DownloadService.sendRemoveDownload(
                            appContext, service, itemId, false
                        )
                    } catch (e: Exception) {
                        runOnMainThread(removeAction)
                    }
                }
                val playbackUrl = item.playbackUrl.takeIf { it.isNotBlank() }
                if (playbackUrl != null) {
                    // Cache removal may block, so it runs on the IO scope instead of the caller's
                    // thread.
                    userScope.launch { cacheProvider.getOfflineCache().removeResource(playbackUrl) }
                }
            }
            else -> {
                File(item.localPath).delete()
                File("${item.localPath}.part").delete()
            }
        }
        setItems(items.value.filter { it.id != itemId })
    }

    /**
     * Copies a finished download out of the offline cache (its key is the playback URL) into
     * [target], reporting the part copied; false when the cache can't give it whole.
     */
    fun copyDownloadTo(item: OfflineDownloadItem, target: File, onProgress: (Float) -> Unit): Boolean = runCatching {
        val source = CacheDataSource.Factory().setCache(cacheProvider.getOfflineCache()).createDataSource()
        // Opening returns the resource length, or a negative value when the length is not known,
        // in which case the stored totalBytes is used as the expected size.
        val length = source.open(androidx.media3.datasource.DataSpec(Uri.parse(item.playbackUrl)))
        val total = if (length > 0L) length else item.totalBytes
        try {
            target.outputStream().use { output ->
                val buffer = ByteArray(64 * 1024)
                var copied = 0L
                while (true) {
                    val read = source.read(buffer, 0, buffer.size)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    copied += read
                    // Progress is reported only when a total is known, e.g. 32 MiB copied of 128
                    // MiB reports 0.25; the fraction is clamped to 0..1 in case the source yields
                    // more than expected.
                    if (total > 0L) onProgress((copied.toFloat() / total).coerceIn(0f, 1f))
                }
                // Succeeds only if bytes were copied and, when a total is known, exactly that
                // many; a short copy of 90 MiB of 100 MiB returns false, and any exception becomes
                // false through getOrDefault.
                copied > 0L && (total <= 0L || copied == total)
            }
        } finally {
            source.close()
        }
    }.getOrDefault(false)

    /** Removes every download of the current user, each as [removeDownload] does. */
    fun deleteAll() = visibleItems.value.forEach { removeDownload(it.id) }

    /**
     * Checks all items, not only the visible ones, so another user's queued download still counts.
     */
    fun hasActiveDownloads(): Boolean =
        items.value.any { it.status == DownloadStatus.QUEUED || it.status == DownloadStatus.DOWNLOADING }

    fun getNetworkStateFlow(): StateFlow<DownloadNetworkPolicyState> = networkStateView

    // True while downloads have to stay paused: metered network or an active hold
    internal fun isServiceRequired(): Boolean {
        if (networkState.value.pausedForMeteredNetwork) return true
        return synchronized(pausedHolds) { pausedHolds.isNotEmpty() }
    }

    /** Adds or releases a hold; downloads stay paused while any hold is set. */
    fun updateHold(holdKey: String, hold: Boolean) {
        // add returns false for a key already held and remove returns false for a key not held, so
        // repeating the same call does not trigger another sync.
        val changed = synchronized(pausedHolds) {
            if (hold) pausedHolds.add(holdKey) else pausedHolds.remove(holdKey)
        }
        if (!changed) return
        syncServiceState()
    }

    /**
     * Paused state wins: media3 is paused when required. Otherwise, with nothing queued or
     * downloading, resume goes straight to the manager without starting the service; with active
     * work it is sent through the service with the foreground flag set. Every branch does nothing
     * while no manager exists.
     */
    private fun syncServiceState() {
        if (isServiceRequired()) {
            val manager = downloadManager ?: return
            runOnMainThread { manager.pauseDownloads() }
            return
        }
        val manager = downloadManager ?: return
        if (!hasActiveDownloads()) {
            runOnMainThread { manager.resumeDownloads() }
            return
        }
        val resumeAction: () -> Unit = { manager.resumeDownloads() }
        val service = serviceClass
        if (service == null) {
            runOnMainThread(resumeAction)
            return
        }
        try {
            DownloadService.sendResumeDownloads(appContext, service, true)
        } catch (e: Exception) {
            runOnMainThread(resumeAction)
        }
    }

    /**
     * Runs inline when already on the main thread, otherwise posts; a posted action runs later, so
     * callers must not expect its effect on return.
     */
    private fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action()
        else mainHandler.post(action)
    }

    /**
     * A blank or missing entry gives an empty list, and any parse error, such as a missing
     * required field or an unknown contentType, discards the whole stored list rather than single
     * entries.
     */
    private fun loadItems(): List<OfflineDownloadItem> {
        val json = prefs.getString("items", "") ?: ""
        if (json.isBlank()) return emptyList()
        return runCatching {
            val array = JSONArray(json)
            buildList {
                repeat(array.length()) { index ->
                    val entry = array.getJSONObject(index)
                    add(
                        OfflineDownloadItem(
                            id = entry.getString("id"),
                            contentId = entry.getString("contentId"),
                            contentType = ContentType.valueOf(entry.getString("contentType")),
                            title = entry.getString("title"),
                            subtitle = entry.optString("subtitle").takeIf { it.isNotBlank() },
                            posterUrl = entry.optString("posterUrl"),
                            sourceUrl = entry.optString("sourceUrl"),
                            localPath = entry.optString("localPath"),
                            playbackUrl = entry.optString("playbackUrl"),
                            sizeBytes = entry.optLong("sizeBytes", 0L).let { fallback ->
                                val lp = entry.optString("localPath")
                                // Cache-backed items keep their stored size; file-backed items
                                // take the current file length when the file exists, falling back
                                // to the stored size.
                                if (entry.optString("playbackUrl").isNotBlank()) fallback
                                else File(lp).takeIf { it.exists() }?.length() ?: fallback
                            },
                            downloadedBytes = entry.optLong("downloadedBytes", 0L),
                            totalBytes = entry.optLong("totalBytes", 0L),
                            status = runCatching { DownloadStatus.valueOf(entry.optString("status")) }
                                .getOrDefault(DownloadStatus.FAILED)
                                .let { if (it == DownloadStatus.DOWNLOADING) DownloadStatus.FAILED else it },
                            createdAt = entry.optLong("createdAt", 0L),
                            updatedAt = entry.optLong("updatedAt", 0L),
                            seriesName = entry.optString("seriesName").takeIf { it.isNotBlank() },
                            episodeLabel = entry.optString("episodeLabel").takeIf { it.isNotBlank() },
                            seriesId = entry.optString("seriesId").takeIf { it.isNotBlank() },
                            userId = entry.optString("userId"),
                        )
                    )
                }
            }.sortedWith(ITEM_ORDER)
        }.getOrDefault(emptyList())
    }

    /**
     * Null optional strings are written as empty strings; loadItems turns blank values back into
     * null, so the round trip keeps them null.
     */
    private fun saveItems(list: List<OfflineDownloadItem>) {
        val array = JSONArray()
        for (item in list) {
            array.put(
                JSONObject()
                    .put("id", item.id)
                    .put("contentId", item.contentId)
                    .put("contentType", item.contentType.name)
                    .put("title", item.title)
                    .put("subtitle", item.subtitle.orEmpty())
                    .put("posterUrl", item.posterUrl)
                    .put("sourceUrl", item.sourceUrl)
                    .put("localPath", item.localPath)
                    .put("playbackUrl", item.playbackUrl)
                    .put("sizeBytes", item.sizeBytes)
                    .put("downloadedBytes", item.downloadedBytes)
                    .put("totalBytes", item.totalBytes)
                    .put("status", item.status.name)
                    .put("createdAt", item.createdAt)
                    .put("updatedAt", item.updatedAt)
                    .put("seriesName", item.seriesName.orEmpty())
                    .put("episodeLabel", item.episodeLabel.orEmpty())
                    .put("seriesId", item.seriesId.orEmpty())
                    .put("userId", item.userId)
            )
        }
        prefs.edit().putString("items", array.toString()).apply()
    }

    /**
     * Every list change goes through here so the persist loop is signalled; assigning items
     * directly would skip saving.
     */
    private fun setItems(list: List<OfflineDownloadItem>) {
        items.value = list
        refreshSignal.trySend(Unit)
    }

    private fun upsertItem(item: OfflineDownloadItem) {
        // Replaces any item with the same id and re-sorts; since callers set updatedAt to now, the
        // changed item moves to the top of the list.
        setItems((items.value.filterNot { it.id == item.id } + item).sortedWith(ITEM_ORDER))
    }

    /**
     * Updates for ids not in the list are ignored. The total comes from media3's content length,
     * else is derived from the percentage, else the stored total stays.
     */
    fun onDownloadChanged(download: Download) {
        val itemId = download.request.id
        val item = items.value.find { it.id == itemId } ?: return
        val downloaded = download.bytesDownloaded.coerceAtLeast(0L)
        val totalFromExo = download.contentLength.takeIf { it > 0 }
        // Derives a total from progress: 30,000,000 bytes at 25 percent gives 30,000,000 / 0.25 =
        // 120,000,000; the result is never below the bytes already downloaded.
        val totalFromPercent = if (!download.percentDownloaded.isNaN() && download.percentDownloaded > 0f &&
            download.percentDownloaded <= 100f && downloaded > 0)
            (downloaded / (download.percentDownloaded / 100f)).toLong().coerceAtLeast(downloaded)
        else null
        val total = totalFromExo ?: totalFromPercent ?: item.totalBytes
        val status = when (download.state) {
            Download.STATE_QUEUED -> DownloadStatus.QUEUED
            // A stopped download with a stop reason is one paused through pause; without a reason
            // it is waiting and shown as QUEUED.
            Download.STATE_STOPPED -> if (download.stopReason != Download.STOP_REASON_NONE) DownloadStatus.PAUSED else DownloadStatus.QUEUED
            Download.STATE_DOWNLOADING -> DownloadStatus.DOWNLOADING
            Download.STATE_COMPLETED -> DownloadStatus.COMPLETED
            Download.STATE_FAILED -> DownloadStatus.FAILED
            Download.STATE_RESTARTING -> DownloadStatus.DOWNLOADING
            else -> item.status
        }

        // Removal updates are dropped so they cannot write the item back after removeDownload
        // filtered it out.
        if (download.state == Download.STATE_REMOVING) return

        val finalTotal = if (total > 0) total else downloaded
        // A completed download below the minimum size is treated as failed
        val tooSmall = status == DownloadStatus.COMPLETED && finalTotal > 0 && finalTotal < MIN_COMPLETED_BYTES
        val videoUrl = download.request.uri.toString()

        if (tooSmall) {
            userScope.launch {
                cacheProvider.getOfflineCache().removeResource(videoUrl)
            }
        }

        val finalStatus = if (tooSmall) DownloadStatus.FAILED else status

        upsertItem(
            item.copy(
                status = finalStatus,
                downloadedBytes = downloaded,
                totalBytes = total,
                sizeBytes = if (finalStatus == DownloadStatus.COMPLETED) {
                    if (total > 0) total else downloaded
                } else item.sizeBytes,
                playbackUrl = videoUrl,
                updatedAt = System.currentTimeMillis(),
            )
        )
    }

    fun startDownload(
        contentId: String,
        contentType: ContentType,
        title: String,
        subtitle: String?,
        posterUrl: String,
        sourceUrl: String,
        seriesName: String?,
        episodeLabel: String?,
        seriesId: String?,
    ) {
        // The id joins the content type name and content id with an underscore, so the same
        // content id under two types gives two items.
        val entityId = contentType.name + "_" + contentId
        val existing = items.value.find { it.id == entityId }
        // Only an absent item or one in another status, such as FAILED, starts a new download;
        // this is what lets retry restart a failed item.
        val skip = existing != null && (existing.status == DownloadStatus.COMPLETED ||
            existing.status == DownloadStatus.DOWNLOADING ||
            existing.status == DownloadStatus.QUEUED ||
            existing.status == DownloadStatus.PAUSED)
        if (skip) return
        val now = System.currentTimeMillis()
        // Paths, creation time and owner are kept from an existing item, while sizes restart at
        // zero; a new item is owned by the current user, or by nobody when none is set.
        val newItem = OfflineDownloadItem(
            id = entityId,
            contentId = contentId,
            contentType = contentType,
            title = title,
            subtitle = subtitle,
            posterUrl = posterUrl,
            sourceUrl = sourceUrl,
            seriesName = seriesName,
            episodeLabel = episodeLabel,
            seriesId = seriesId,
            localPath = existing?.localPath.orEmpty(),
            playbackUrl = existing?.playbackUrl.orEmpty(),
            sizeBytes = 0L,
            totalBytes = 0L,
            downloadedBytes = 0L,
            status = DownloadStatus.QUEUED,
            createdAt = existing?.createdAt ?: now,
            updatedAt = now,
            userId = existing?.userId?.takeIf { it.isNotBlank() } ?: currentUserId.value.orEmpty(),
        )
        upsertItem(newItem)
        // The request is sent on IO through the service, not in the foreground; any exception
        // falls back to adding it on the manager from the main thread.
        userScope.launch {
            val request = DownloadRequest.Builder(entityId, Uri.parse(sourceUrl)).build()
            val service = serviceClass
            try {
                if (service != null) {
                    DownloadService.sendAddDownload(appContext, service, request, false)
                } else {
                    runOnMainThread { getDownloadManager().addDownload(request) }
                }
            } catch (e: Exception) {
                runOnMainThread { getDownloadManager().addDownload(request) }
            }
        }
    }

    companion object Filters {
        private const val MIN_COMPLETED_BYTES = 50L * 1024 * 1024

        /**
         * Newest update first; items with equal updatedAt are ordered by newest creation.
         */
        val ITEM_ORDER: Comparator<OfflineDownloadItem> =
            compareByDescending<OfflineDownloadItem> { it.updatedAt }.thenByDescending { it.createdAt }

        /**
         * Only completed items with a cache key count; a key ending in ".m3u8", in any letter
         * case, is excluded.
         */
        fun isPlayable(item: OfflineDownloadItem): Boolean =
            item.status == DownloadStatus.COMPLETED && item.playbackUrl.isNotBlank() && !item.playbackUrl.endsWith(".m3u8", ignoreCase = true)

        /**
         * Reads the active network: metered means the platform flags it so, and internet means its
         * capabilities include internet access.
         */
        fun refreshNetworkState(manager: OfflineDownloadManager) {
            val cm = manager.connectivityManager
            val metered = cm.isActiveNetworkMetered
            val activeNetwork = cm.activeNetwork
            val caps = activeNetwork?.let { cm.getNetworkCapabilities(it) }
            val hasInternet = caps?.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            ) == true

            val prev = manager.networkState.value
            // The user's choices for metered networks carry over only while the network stays
            // metered; leaving a metered network resets both to false.
            val allowMetered = if (metered) prev.userAllowedMetered else false
            val pauseMetered = if (metered) prev.userKeptPausedOnMetered else false

            // Values passed in order: metered with internet, metered with internet and not allowed
            // by the user, then the two carried-over choices. A metered network with internet and
            // no user choice gives true, true, false, false.
            manager.networkState.value = DownloadNetworkPolicyState(
                metered && hasInternet,
                metered && hasInternet && !allowMetered,
                allowMetered,
                pauseMetered,
            )
            manager.syncServiceState()
        }

        // Items without a user belong to everyone
        fun filterByUser(userId: String?, list: List<OfflineDownloadItem>): List<OfflineDownloadItem> {
            val retained = buildList {
                for (item in list) {
                    val matches = item.userId.isBlank() || item.userId == userId
                    if (matches) add(item)
                }
            }
            return retained
        }
    }
}

/*
 * Runs one of several suspendable jobs inside a coroutine, reading its four untyped slots by
 * casting them to whatever the chosen kind expects. The secondary constructors fix the slot layout
 * for the export and category-store jobs, while other kinds must be built with the primary
 * constructor in the matching order, or the casts throw. Only kind 1 returns something useful, a
 * MediaResult or null, and every other path returns Unit.
 */
package ui.channels

import android.content.Context
import androidx.compose.runtime.State
import app.AppScope
import categories.CategoriesViewModel
import app.catalog.CategoryResult
import coil.Coil
import app.catalog2.CatalogMetaEntity
import app.catalog2.LiveCategoryEntity
import app.network3.DnsCache
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.common.MediaResult
import app.ui.common.MediaShareHelper
import app.model.LiveCategory
import persistence.replaceCategories
import app.recording2.Recording
import app.sync.ChannelRepository
import app.sync.DelayedSaveTask
import app.sync.SubtitleSettingsStore
import app.sync.SyncManager

// Background job whose work is picked by kind: 0 selects the first category,
// 1 exports a recording, 2 wipes all app data, 3 stores a category list.
class MediaCacheTask(
    private val subject: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Export layout: recording goes in first, context in second and the progress callback in
     * third, leaving subject null.
     */
    constructor(recording: Recording, context: Context, progress: (Float) -> Unit) :
        this(null, recording, context, progress, 1)

    /**
     * Category-store layout: categories go in subject, repository in first, source in second and
     * the label in third, and kind 3 is handled by the else branch.
     */
    constructor(repository: ChannelRepository, source: String, categories: List<LiveCategory>, providerLabel: String) :
        this(categories, repository, source, providerLabel, 3)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val categories = subject as List<LiveCategory>
                val selectedCategory = second as State<LiveCategory?>
                val playlistResult = third as State<CategoryResult?>
                // Picks the first category only when nothing is selected yet and the playlist load
                // succeeded, so an existing choice is kept and an empty list changes nothing.
                if (selectedCategory.value == null && playlistResult.value is CategoryResult.Success) {
                    categories.firstOrNull()?.let { category ->
                        (first as CategoriesViewModel).selectCategory(category)
                    }
                }
                return Unit
            }
            1 -> {
                val recording = first as Recording
                val progress = third as (Float) -> Unit
                // Keeps the blocks that exist and hold data, in blockPaths order, since they are
                // joined in that order.
                val files = recording.blockPaths.map(::File).filter { it.exists() && it.length() > 0L }
                if (files.isEmpty()) {
                    return null
                }

                val shareDir = MediaShareHelper.resetShareDir(second as Context)
                // A blank program title falls back to the channel name before it is turned into a
                // file name.
                val baseName = MediaShareHelper.sanitizeFileName(
                    recording.programTitle.ifBlank { recording.channelName }
                )
                val tsFile = File(shareDir, "$baseName.ts")
                // The total is fixed before copying starts, and copied grows by each block's
                // length once that block is written.
                val totalBytes = files.sumOf { it.length() }
                // Any exception while copying is caught here; the partial .ts is then deleted and
                // null returned.
                val copyResult = runCatching {
                    var copied = 0L
                    tsFile.outputStream().use { output ->
                        files.forEach { block ->
                            block.inputStream().use { input -> input.copyTo(output) }
                            copied += block.length()
                            // The fraction is scaled into half the range. With 40 bytes in total,
                            // 10 copied reports 0.125, and 40 reports 0.5, leaving the rest
                            // of the range for the remux step.
                            if (totalBytes > 0L) {
                                progress(
                                    (copied.toFloat() / totalBytes.toFloat() * 0.5f).coerceIn(0f, 0.5f)
                                )
                            }
                        }
                    }
                }
                if (copyResult.isFailure) {
                    runCatching { tsFile.delete() }
                    return null
                }

                val mp4File = File(shareDir, "$baseName.mp4")
                // A remux that throws counts the same as one that returns false.
                val remuxed = runCatching {
                    MediaShareHelper.remuxTracks(tsFile, mp4File)
                }.getOrDefault(false)
                // Progress is set to 1 whether or not the remux worked.
                progress(1f)

                // The .mp4 is used only if remuxing reported success and wrote a non-empty file;
                // otherwise any partial .mp4 is removed and the .ts is returned with its own MIME
                // type.
                return if (remuxed && mp4File.length() > 0L) {
                    runCatching { tsFile.delete() }
                    MediaResult(mp4File, "video/mp4")
                } else {
                    runCatching { mp4File.delete() }
                    MediaResult(tsFile, "video/mp2t")
                }
            }
            // Wipe layout: context in subject, app scope in first, DNS cache in second and the
            // sync manager in third; no secondary constructor builds it.
            2 -> {
                val context = subject as Context
                val app = first as AppScope
                val dnsCache = second as DnsCache

                // Each cache clear is wrapped on its own, so one failure does not stop the others.
                runCatching { Coil.imageLoader(context).memoryCache?.clear() }
                runCatching { Coil.imageLoader(context).diskCache?.clear() }
                runCatching { app.providerRepo.clearCache() }
                runCatching { app.epgRepo.clearEpgCache() }
                runCatching { app.javaClass }
                runCatching { dnsCache.cache.clear() }

                // From here on nothing is wrapped, so an exception ends the wipe partway through.
                val preferenceManager = third as SyncManager
                val appContext = preferenceManager.context
                preferenceManager.history.store.clearAll()
                preferenceManager.settings.store.prefs.edit().clear().apply()

                val recents = preferenceManager.recents.store
                recents.prefs.edit().clear().apply()
                // In-memory values are reset along with the stored prefs, so anything observing
                // them sees empty data without a reload.
                recents.channelIds.value = emptyList()
                recents.categoryIds.value = emptyList()

                val favorites = preferenceManager.favorites.store
                favorites.prefs.edit().clear().apply()
                favorites.channelIds.value = emptySet()
                favorites.movieIds.value = emptySet()
                favorites.seriesIds.value = emptySet()
                favorites.channelOrder.value = emptyList()
                favorites.movieOrder.value = emptyList()
                favorites.seriesOrder.value = emptyList()

                preferenceManager.watchProgress.store.replaceAll(emptyList())
                preferenceManager.bookmarks.store.replaceAll(emptyList())
                preferenceManager.searchHistory.store.clear()

                val subtitles = preferenceManager.subtitles.store
                val editor = subtitles.prefs.edit()
                // Removes only the subtitle keys and their timestamp, then publishes whatever
                // load() reads back from the emptied prefs.
                for (key in SubtitleSettingsStore.KEYS) {
                    editor.remove(key)
                }
                editor.remove("subtitle_updated_at")
                editor.apply()
                val defaultSubtitles = subtitles.load()
                subtitles.settings.value = defaultSubtitles

                val hidden = preferenceManager.hidden.store
                hidden.prefs.edit().clear().apply()
                hidden.hiddenIds.value = emptySet()

                val channelOrder = preferenceManager.channelOrder
                val orderStore = channelOrder.store
                orderStore.prefs.edit().clear().apply()
                orderStore.orders.value = emptyMap()
                // The save task is launched on the order's own scope and not awaited, so this
                // method goes on without waiting for it.
                channelOrder.scope.launch(block = DelayedSaveTask(channelOrder, null, 0))

                preferenceManager.epgCache.store.clear()
                preferenceManager.movieCache.store.clear()
                preferenceManager.seriesCache.store.clear()
                preferenceManager.liveCache.store.clear()
                preferenceManager.sessionCache.clear()
                preferenceManager.reminders.store.setAll(emptyList())

                val customLists = preferenceManager.customLists.store
                // Only the lists key is removed here, so any other keys in this file stay.
                customLists.prefs.edit().remove("lists").apply()
                customLists.lists.value = emptyList()

                val customCategories = preferenceManager.customCategories.store
                customCategories.prefs.edit().remove("categories").apply()
                customCategories.categories.value = emptyList()

                preferenceManager.playerPrefs.prefs.edit().clear().apply()
                preferenceManager.uiPrefs.prefs.edit().clear().apply()
                preferenceManager.stateFile.delete()

                // Empty every preference file the app has written, not only the known ones.
                val prefFiles = File(appContext.applicationInfo.dataDir, "shared_prefs").listFiles()
                // listFiles returns null when the folder is missing or unreadable, and then this
                // step is skipped.
                if (prefFiles != null) {
                    // Files with no dot give an empty extension and are skipped; for example,
                    // ui.xml gives xml and is opened under the name ui.
                    prefFiles.filter { it.name.substringAfterLast('.', "") == "xml" }
                        .forEach { file ->
                            appContext.getSharedPreferences(file.name.removeSuffix(".xml"), Context.MODE_PRIVATE)
                                .edit().clear().apply()
                        }
                }

                SyncManager.clearDirectory(appContext.cacheDir)
                SyncManager.clearDirectory(appContext.codeCacheDir)
                SyncManager.clearDirectory(appContext.filesDir)
                SyncManager.clearDirectory(appContext.noBackupFilesDir)
                // External locations can be null when storage is unavailable, so those entries are
                // skipped.
                appContext.externalCacheDir?.let { SyncManager.clearDirectory(it) }
                appContext.getExternalFilesDirs(null).filterNotNull().forEach { SyncManager.clearDirectory(it) }
                SyncManager.clearDirectory(File(appContext.applicationInfo.dataDir, "databases"))
                return Unit
            }
            else -> {
                val catalogDao = (first as ChannelRepository).catalogDao
                val source = second as String
                val providerLabel = third as String
                val categories = subject as List<LiveCategory>
                // The list position becomes the sort index, so the third category is stored with 2
                // and the given order is kept.
                val entities = categories.mapIndexed { sortIndex, category ->
                    LiveCategoryEntity(sortIndex, source, category.id, category.name)
                }
                val db = catalogDao.db
                // The replace runs in one transaction; the success mark is reached only if
                // replaceCategories returns normally, and endTransaction in finally commits or
                // rolls back.
                db.beginTransaction()
                try {
                    replaceCategories(catalogDao, source, entities)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // Written after the transaction, so if the replace throws, the exception skips
                // this step and the meta row keeps its old time.
                catalogDao.replaceCatalogMeta(
                    CatalogMetaEntity(providerLabel, System.currentTimeMillis())
                )
                return Unit
            }
        }
    }
}

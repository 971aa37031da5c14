/*
 * Keeps the recording list in a StateFlow and mirrors it as one JSON string in SharedPreferences.
 * It drives the actual capture only through the callbacks given to the constructor. At
 * construction, entries left in RECORDING are closed as COMPLETED or FAILED, depending on whether
 * their directory holds non-empty .ts files, and future SCHEDULED entries are passed back to
 * onStartScheduled. Most state changes go through upsert, which replaces the entry by id, re-sorts
 * and saves the whole list. The public recordings flow narrows that list to the current _userId.
 */
package app.recording2

import android.content.Context
import app.model.Channel
import app.ui.settings.RecordingDeleteAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Disco local + scheduler en memoria.
 * Al arrancar, revisa grabaciones RECORDING perdidas y las marca como
 * FAILED/COMPLETED según segmentos existentes, y recupera programados pendientes.
 */
class RecordingManager(
    context: Context,
    private val onStartNow: (id: String) -> Unit,
    @JvmField val onStop: (id: String) -> Unit,
    private val onStartScheduled: (id: String, startMs: Long) -> Unit,
    @JvmField val onCancel: (id: String) -> Unit,
) {
    /**
     * Bound callable reference, so the base directory is resolved again on every call rather than
     * once here.
     */
    private val baseDirProvider = context::requireRecordingsDir
    private val prefs = context.applicationContext.getSharedPreferences("recordings", Context.MODE_PRIVATE)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs load() while the object is built, so prefs must stay declared above this property.
     * Recovery example: an entry in RECORDING whose directory has one non-empty .ts file becomes
     * COMPLETED with that path, and one with none becomes FAILED; the corrected list is saved at
     * once.
     */
    @JvmField val recordingsFlow = MutableStateFlow(
        load().map { r ->
            if (r.status == RecordingStatus.RECORDING) {
                val segs = listSegments(r)
                r.copy(status = if (segs.isNotEmpty()) RecordingStatus.COMPLETED else RecordingStatus.FAILED,
                    blockPaths = segs, updatedAt = System.currentTimeMillis())
            } else r
        }.also { save(it) }
    )
    private val _recordings get() = recordingsFlow
    /**
     * Starts as null, and filterForUser then keeps only entries whose userId is blank, because a
     * non-null String never equals null.
     */
    val _userId     = MutableStateFlow<String?>(null)

    /**
     * Grabaciones del usuario actual.
     * Incluye siempre las que no tienen userId.
     */
    val recordings: StateFlow<List<Recording>> = combine(_recordings, _userId) { all, uid ->
        filterForUser(uid, all)
    }.stateIn(scope, SharingStarted.Eagerly, filterForUser(null, _recordings.value))

    /**
     * Runs after the property initializers, so it sees the recovered list. Only entries starting
     * strictly after now are re-registered; past-due SCHEDULED entries are left as they are.
     */
    init {
        val now = System.currentTimeMillis()
        _recordings.value
            .filter { it.status == RecordingStatus.SCHEDULED && it.startedAt > now }
            .forEach { onStartScheduled(it.recordingId, it.startedAt) }
    }

    /**
     * An entry with a blank userId is visible to every user.
     */
    private fun filterForUser(userId: String?, list: List<Recording>): List<Recording> =
        list.filter { it.userId.isBlank() || it.userId == userId }

    /**
     * Every character outside letters, digits, '.', '_' and '-' becomes '_', so "rec_a:b_5" maps
     * to the folder "rec_a_b_5". mkdirs creates the folder on each call, including for entries
     * that are only scheduled.
     */
    private fun recordingDir(id: String): File =
        File(baseDirProvider(), id.replace("[^a-zA-Z0-9._-]".toRegex(), "_")).apply { mkdirs() }

    /**
     * A missing directory (null from listFiles) yields an empty list. Segment order is plain name
     * order.
     */
    private fun listSegments(r: Recording): List<String> =
        File(r.dirPath).listFiles()
            ?.filter { it.name.endsWith(".ts") && it.length() > 0 }
            ?.sortedBy { it.name }
            ?.map { it.absolutePath }
            ?: emptyList()

    // Las URLs .m3u8 se graban desde su variante .ts
    private fun ffmpegInput(streamUrl: String): String =
        if (streamUrl.endsWith(".m3u8", ignoreCase = true)) streamUrl.substringBeforeLast(".") + ".ts" else streamUrl

    // ── Schedule ─────────────────────────────────────────────────────────────
    fun scheduleRecording(channel: Channel, programTitle: String, startedAt: Long, targetEndAt: Long) {
        val now = System.currentTimeMillis()
        // The id depends only on channel and start time, so scheduling the same channel and start
        // again targets the same entry.
        val id  = "rec_${channel.id}_$startedAt"
        _recordings.value.firstOrNull { it.recordingId == id }?.let {
            // An existing entry blocks rescheduling unless it is CANCELLED or FAILED; in those
            // cases upsert replaces it.
            if (it.status != RecordingStatus.CANCELLED && it.status != RecordingStatus.FAILED) return
        }
        val title = programTitle.ifBlank { "Grabación de ${channel.name}" }
        val rec = Recording(
            recordingId = id, channelId = channel.id, channelName = channel.name,
            logoUrl = channel.logoUrl, tsUrl = ffmpegInput(channel.streamUrl), programTitle = title,
            startedAt = startedAt, targetEndAt = targetEndAt, blockDurationMs = 300_000L,
            status = RecordingStatus.SCHEDULED, blockPaths = emptyList(), bytes = 0L,
            dirPath = recordingDir(id).absolutePath,
            createdAt = now, updatedAt = now,
            userId = _userId.value.orEmpty()
        )
        upsert(rec)
        // The entry is saved before the callback, so the scheduler can already find it by id.
        onStartScheduled(rec.recordingId, rec.startedAt)
    }

    fun startRecording(channel: Channel, programTitle: String, targetEndAt: Long): String {
        // Only one RECORDING entry is allowed, and scheduled ones moved by markRecording count.
        // The empty string means refused, so callers must check it.
        if (_recordings.value.any { it.status == RecordingStatus.RECORDING }) return ""
        val now  = System.currentTimeMillis()
        // Here targetEndAt is a duration, not an instant: now=1_000 with targetEndAt=60_000 gives
        // end=61_000. Long.MAX_VALUE is passed through unchanged rather than added to now.
        val end  = if (targetEndAt == Long.MAX_VALUE) Long.MAX_VALUE else now + targetEndAt
        val rec  = Recording(
            recordingId = "rec_${channel.id}_$now", channelId = channel.id,
            channelName = channel.name, logoUrl = channel.logoUrl,
            tsUrl = ffmpegInput(channel.streamUrl),
            programTitle = programTitle.ifBlank { "Grabación de ${channel.name}" },
            startedAt = now, targetEndAt = end, blockDurationMs = 300_000L,
            status = RecordingStatus.RECORDING, blockPaths = emptyList(), bytes = 0L,
            dirPath = recordingDir("rec_${channel.id}_$now").absolutePath,
            createdAt = now, updatedAt = now,
            userId = _userId.value.orEmpty()
        )
        upsert(rec)
        onStartNow(rec.recordingId)
        return rec.recordingId
    }

    // ── Stop / Cancel ─────────────────────────────────────────────────────────
    fun stopRecording(id: String) {
        // Only a RECORDING entry is stopped here; other states are ignored.
        val rec = _recordings.value.firstOrNull { it.recordingId == id && it.status == RecordingStatus.RECORDING } ?: return
        val segs = listSegments(rec)
        val now  = System.currentTimeMillis()
        val end  = if (rec.isOpenEnded) now else rec.targetEndAt
        // With segments on disk it becomes COMPLETED with their summed sizes; with none it becomes
        // CANCELLED rather than FAILED.
        upsert(rec.copy(status = if (segs.isNotEmpty()) RecordingStatus.COMPLETED else RecordingStatus.CANCELLED,
            targetEndAt = end, updatedAt = now,
            blockPaths = segs, bytes = segs.sumOf { File(it).length() }))
    }

    // A scheduled recording whose alarm fired records now, so stop and cancel treat it as running.
    fun markRecording(id: String) = _recordings.value.firstOrNull { it.recordingId == id && it.status == RecordingStatus.SCHEDULED }
        ?.let { upsert(it.copy(status = RecordingStatus.RECORDING, updatedAt = System.currentTimeMillis())) }

    /**
     * COMPLETED and CANCELLED entries keep their status; only RECORDING or SCHEDULED entries move
     * to FAILED.
     */
    fun failRecording(id: String) {
        _recordings.value.firstOrNull { it.recordingId == id }?.let { rec ->
            if (rec.status == RecordingStatus.RECORDING || rec.status == RecordingStatus.SCHEDULED)
                upsert(rec.copy(status = RecordingStatus.FAILED,
                    updatedAt = System.currentTimeMillis()))
        }
    }
    fun cancel(id: String) {
        val rec = _recordings.value.firstOrNull { it.recordingId == id } ?: return
        when (rec.status) {
            // Status is not changed here; it changes only when the stop path later calls back into
            // this class.
            RecordingStatus.RECORDING ->
                // Grabación activa: la parada se delega
                onStop(id)
            RecordingStatus.SCHEDULED -> {
                // Programada: se anula, se borra su directorio y se quita del historial
                onCancel(id)
                File(rec.dirPath).deleteRecursively()
                val remaining = _recordings.value.filter { it.recordingId != id }
                // Removal bypasses upsert, because upsert can only replace or add entries.
                _recordings.value = remaining
                save(remaining)
            }
            else -> return
        }
    }

    /** Deletes every recording of the current user as its row's delete does. */
    fun deleteAll() = recordings.value.forEach { RecordingDeleteAction(false, false, this, it).invoke() }

    // ── Disk space ────────────────────────────────────────────────────────────
    fun freeSpace(): Long = runCatching { baseDirProvider().usableSpace }.getOrDefault(Long.MAX_VALUE)

    // ── Finish callback ───────────────────────────────────────────────────────
    fun finishRecording(id: String, files: List<String>, total: Long) {
        val rec = _recordings.value.firstOrNull { it.recordingId == id } ?: return
        // A finish arriving for a cancelled entry is dropped, so it cannot turn that entry back
        // into COMPLETED.
        if (rec.status == RecordingStatus.CANCELLED) return
        val now = System.currentTimeMillis()
        // Uses the caller's file list and byte total instead of rescanning the directory. An empty
        // list gives FAILED whatever the previous state was.
        upsert(rec.copy(
            status = if (files.isEmpty()) RecordingStatus.FAILED else RecordingStatus.COMPLETED,
            targetEndAt = if (rec.isOpenEnded) now else rec.targetEndAt,
            updatedAt = now, blockPaths = files, bytes = total
        ))
    }

    // ── Persistence ───────────────────────────────────────────────────────────
    private fun upsert(r: Recording) {
        // Sort order is active entries first (false sorts before true for !isActive), then earlier
        // startedAt, then newer updatedAt. This replaces the createdAt order that load produces.
        _recordings.value = (_recordings.value.filter { it.recordingId != r.recordingId } + r)
            .sortedWith(compareBy({ !it.isActive }, { it.startedAt }, { -it.updatedAt }))
        save(_recordings.value)
    }

    /**
     * Writes the whole list under "items" on each call. apply() stores it asynchronously. Keys
     * must match those read in toRecordingList.
     */
    fun save(list: List<Recording>) = prefs.edit().putString("items",
        JSONArray().also { arr -> list.forEach { r -> arr.put(JSONObject()
            .put("id", r.recordingId).put("channelId", r.channelId).put("channelName", r.channelName)
            .put("logoUrl", r.logoUrl).put("tsUrl", r.tsUrl).put("programTitle", r.programTitle)
            .put("startedAt", r.startedAt).put("targetEndAt", r.targetEndAt)
            .put("blockDurationMs", r.blockDurationMs).put("status", r.status.name)
            .put("blockPaths", JSONArray(r.blockPaths)).put("bytes", r.bytes)
            .put("dirPath", r.dirPath).put("createdAt", r.createdAt).put("updatedAt", r.updatedAt)
            .put("userId", r.userId)
        ) } }.toString()
    ).apply()

    /**
     * A missing key gives null and so an empty list.
     */
    private fun load(): List<Recording> = prefs.getString("items", null).toRecordingList()

    // Cualquier error al leer un elemento descarta la lista entera
    private fun String?.toRecordingList(): List<Recording> = this
        ?.takeIf { it.isNotBlank() }
        ?.let { raw ->
            runCatching {
                val arr = JSONArray(raw)
                (0 until arr.length()).map { i ->
                    val o = arr.getJSONObject(i)
                    // Only "id" is mandatory. Other missing fields default to empty strings or 0,
                    // blockDurationMs defaults to 300_000, and an unknown status name becomes
                    // FAILED.
                    Recording(
                        recordingId  = o.getString("id"), channelId = o.optString("channelId"),
                        channelName  = o.optString("channelName"), logoUrl = o.optString("logoUrl"),
                        tsUrl        = o.optString("tsUrl"), programTitle = o.optString("programTitle"),
                        startedAt    = o.optLong("startedAt"), targetEndAt = o.optLong("targetEndAt"),
                        blockDurationMs = o.optLong("blockDurationMs", 300_000L),
                        status       = runCatching { RecordingStatus.valueOf(o.optString("status")) }.getOrDefault(RecordingStatus.FAILED),
                        blockPaths   = o.optJSONArray("blockPaths")?.let { a -> (0 until a.length()).map { a.getString(it) } }.orEmpty(),
                        bytes        = o.optLong("bytes"), dirPath = o.optString("dirPath"),
                        createdAt    = o.optLong("createdAt"), updatedAt = o.optLong("updatedAt"),
                        userId       = o.optString("userId")
                    )
                }.sortedByDescending { it.createdAt }
            }.getOrNull()
        }.orEmpty()
}

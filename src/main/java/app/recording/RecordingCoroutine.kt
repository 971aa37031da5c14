/*
 * Runs one recording as a suspend function. It logs the start, passes the stream URL, target
 * directory and block duration to the BlockRecorder, then stores the outcome in the repository and
 * shows a status notification. The progress callback reads the channel name from the shared
 * recordingRef. Cancellation marks the recording stopped and is rethrown, while other exceptions
 * mark it failed. In every case, cleanup actions run, this id leaves the service's active jobs,
 * and the service either stops or re-posts its foreground notification for another active
 * recording.
 */
package app.recording

import android.app.Service
import android.util.Log
import app.recording2.Recording
import com.dortedor.lovercast.android.recording.MobileRecordingService
import java.io.File
import kotlin.jvm.internal.Ref

/** Corrutina que ejecuta la grabación y limpia el estado al terminar o cancelarse. */
class RecordingCoroutine(
    private val recordingRef: Ref.ObjectRef<Any?>,
    private val startTime: Long,
    private val recorder: BlockRecorder,
    private val service: MobileRecordingService,
    private val recordingId: String,
    private val cleanupActions: ArrayList<CleanupAction>,
) {
    suspend fun run() {
        // The map is captured before the try so that the finally block works on this same map.
        val activeJobs = service.activeJobs
        try {
            Log.i(
                "MobileRecording",
                "▶ Grabando '${(recordingRef.element as Recording).programTitle}' " +
                    "(${(recordingRef.element as Recording).channelName}) ${startTime / 1000}s",
            )
            val result =
                recorder.uploadSegments(
                    (recordingRef.element as Recording).tsUrl,
                    File((recordingRef.element as Recording).dirPath),
                    (recordingRef.element as Recording).blockDurationMs,
                    startTime,
                    64 * 1024,
                    1048576000L,
                    RecorderCallback(
                        ref = recordingRef,
                        kind = (0),
                    ),
                    BlockSink(
                        kind = (0),
                        service = service,
                        recordingId = recordingId,
                    ),
                )
            val blocks = result.blocks
            val recordedBytes = result.totalBytes
            // The block paths are copied into a new ArrayList in the order the recorder returned
            // them, along with the total byte count.
            service.repository.finishRecording(recordingId, ArrayList(blocks.map { it.path }), recordedBytes)
            Log.i(
                "MobileRecording",
                "✔ Grabación completada: ${blocks.size} bloques · ${recordedBytes / (1000L * 1000L)} MB" +
                    (if (result.stoppedForSpace) " (parada por espacio)" else ""),
            )
            // Running out of space takes priority over an empty result, so a recording stopped for
            // space with zero blocks still gets the space notice. Sizes use integer division by
            // 1,000,000, so 2,500,000 bytes shows as 2 MB.
            if (result.stoppedForSpace) {
                service.showStatusNotification(
                    recordingId,
                    "Grabación detenida: sin espacio",
                    "${(recordingRef.element as Recording).programTitle} · ${recordedBytes / (1000L * 1000L)} MB guardados",
                )
            } else if (blocks.isEmpty()) {
                service.showStatusNotification(
                    recordingId,
                    "Grabación fallida",
                    "No se pudo grabar ${(recordingRef.element as Recording).programTitle}",
                )
            } else {
                service.showStatusNotification(
                    recordingId,
                    "Grabación lista",
                    "${(recordingRef.element as Recording).programTitle} · ${recordedBytes / (1000L * 1000L)} MB",
                )
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            // El usuario detuvo la grabación en curso.
            service.repository.stopRecording(recordingId)
            Log.i("MobileRecording", "■ Grabación detenida por el usuario")
            // Rethrowing lets the coroutine cancellation reach the caller instead of ending here.
            throw e
        } catch (e: Exception) {
            // Any other exception is logged and swallowed after the recording is marked failed, so
            // run() returns normally.
            service.repository.failRecording(recordingId)
            Log.w("MobileRecording", "✖ Grabación fallida: ${e.message}")
        } finally {
            // Ejecuta las acciones de limpieza registradas; sus fallos se ignoran.
            for (cleanup in cleanupActions) {
                // Each action is wrapped on its own, so one failing cleanup does not skip the
                // remaining actions or the job removal below.
                runCatching {
                    if (cleanup.shouldRun.invoke()) cleanup.run.invoke()
                }
            }
            // The removal must come before the emptiness check so this finished recording is not
            // counted as still active.
            activeJobs.remove(recordingId)
            if (activeJobs.isEmpty()) {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            } else {
                // Sigue grabando otro programa: re-publicar el aviso en primer plano con esa grabación.
                val other =
                    service
                        .repository
                        .recordings.value
                        .firstOrNull { activeJobs.containsKey(it.recordingId) }
                // If no recording in the repository matches a remaining job, the notification is
                // left unchanged. Any failure from startForeground is ignored.
                if (other != null) {
                    runCatching {
                        service.startForeground(
                            4302,
                            service.buildNotification(other),
                        )
                    }
                }
            }
        }
    }
}

/*
 * Copies the current video frame from the player's TextureView every 2 s and feeds it to the
 * LogoDetector according to its phase. On the first usable tick it restores a persisted corner
 * mask from SharedPreferences and enters DETECTING, or enters BOOTSTRAPPING if no mask fits.
 * During bootstrapping it gathers six downscaled JPEG frames as Base64 and hands them to
 * runBootstrapBackground. In CALIBRATING or DETECTING it copies only the needed corner regions and
 * launches runMuestreoBackground, gated by the detector's running and paused flags.
 */
package app.fenravia

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import fenravia.Corner
import fenravia.CornerMask
import fenravia.CornerScore
import fenravia.DetectionPhase
import fenravia.LogoDetector
import fenravia.MaskEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.ByteArrayOutputStream

/** Muestrea frames del TextureView cada 2 s. */
class OverlaySampler(
    private val detector: LogoDetector,
    private val playerView: PlayerView,
    private val player: ExoPlayer,
) {

    /**
     * The loop ends when the scope is cancelled or the phase becomes INACTIVE. The delay comes
     * first, so every skipped tick still costs a full 2 s.
     */
    suspend fun sample(scope: CoroutineScope) {
        Log.i("FenraVia", "sampler iniciado")
        var bitmap: Bitmap? = null
        var firstRun = true
        var noTextureTicks = 0
        while (scope.isActive && detector.phase != DetectionPhase.INACTIVE) {
            delay(2000L)
            val tv = playerView.videoSurfaceView as? TextureView
            if (tv == null) {
                // Post-increment means the warning is logged only for counter values 0, 1 and 2.
                // After that, ticks without a TextureView are skipped silently.
                if (noTextureTicks++ < 3) {
                    Log.w("FenraVia", "sin TextureView (surface=${playerView.videoSurfaceView?.javaClass?.simpleName})")
                }
                continue
            }
            val vs = player.videoSize
            val w = vs.width
            val h = vs.height
            // Waiting for a known size and active playback means the first-run mask check below
            // uses the real resolution.
            if (w <= 0 || h <= 0 || !player.isPlaying) continue

            if (firstRun) {
                firstRun = false
                // Inicializar fase según máscara persistida. Mismatch de
                // tamaño (otra resolución) → se descarta la máscara.
                val key = detector.channelKey
                val raw = (detector.storage.prefs as SharedPreferences).getString(key, null)
                val entry = raw?.let {
                    runCatching {
                        val o = JSONObject(it)
                        val corner = Corner.valueOf(o.getString("corner"))
                        val mw = o.getInt("w"); val mh = o.getInt("h")
                        val c = cropRect(w, h, corner)
                        // The stored mask is kept only if its size equals this resolution's crop.
                        // At 1920×1080 the crop is 614×302, so a mask saved at 1280×720 (409×201)
                        // yields null and leads to BOOTSTRAPPING.
                        if (c[2] != mw || c[3] != mh) null
                        else {
                            val bytes = Base64.decode(o.getString("bits"), Base64.NO_WRAP)
                            // Bits are unpacked low bit first: pixel i is bit i%8 of byte i/8, so
                            // pixel 9 is bit 1 of byte 1. Short data, bad JSON or an unknown
                            // corner name throws, and runCatching turns that into null.
                            val bits = BooleanArray(mw * mh) { i -> ((bytes[i / 8].toInt() shr (i % 8)) and 1) == 1 }
                            MaskEntry(corner, CornerMask(mw, mh, bits))
                        }
                    }.getOrNull()
                }
                if (entry != null) {
                    detector.mask = entry.mask
                    detector.bestCorner = entry.corner
                    Log.i("FenraVia", "[$key] máscara cargada (${entry.corner}, ${entry.mask.pixelCount}px) → DETECTING")
                    detector.setPhase(DetectionPhase.DETECTING)
                } else {
                    Log.i("FenraVia", "[$key] sin máscara → BOOTSTRAPPING (Haiku localiza el logo, 6 frames)")
                    detector.setPhase(DetectionPhase.BOOTSTRAPPING)
                }
            }

            // The previous bitmap is reused while the video size is unchanged; otherwise a new one
            // is allocated and remembered.
            val bm = bitmap?.takeIf { it.width == w && it.height == h }
                ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { bitmap = it }
            tv.getBitmap(bm)

            val phase = detector.phase
            if (phase == DetectionPhase.BOOTSTRAPPING) {
                // Frame completo reducido a 960×540 JPEG.
                val small = Bitmap.createScaledBitmap(bm, 960, 540, true)
                val out = ByteArrayOutputStream()
                small.compress(Bitmap.CompressFormat.JPEG, 85, out)
                small.recycle()
                val b64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                // The phase is checked again after encoding. A frame is queued only while no
                // bootstrap is running and logoStable is still false.
                if (detector.phase == DetectionPhase.BOOTSTRAPPING && !detector.logoStable && !detector.running) {
                    detector.pendingCorners.add(b64)
                    if (detector.pendingCorners.size >= 6) {
                        // logoStable is set before launching so later ticks stop queueing frames.
                        // The list is copied before clearing so the job gets its own snapshot.
                        detector.logoStable = true
                        val frames = detector.pendingCorners.toList()
                        detector.pendingCorners.clear()
                        detector.frameSource.launch(Dispatchers.Default) { detector.runBootstrapBackground(frames) }
                    }
                }
                continue
            }

            val corners = when (phase) {
                DetectionPhase.INACTIVE, DetectionPhase.BOOTSTRAPPING -> emptyList()
                // Calibration looks only at the restricted corner when one is set, otherwise at
                // every corner.
                DetectionPhase.CALIBRATING -> detector.restrictedCorners?.let { listOf(it) } ?: Corner.ALL
                DetectionPhase.DETECTING -> listOfNotNull(detector.bestCorner)
            }
            // DETECTING without a bestCorner gives an empty list and skips the tick.
            if (corners.isEmpty()) continue

            // Extraer píxeles de las regiones (solo esquinas necesarias).
            val scores = HashMap<Corner, CornerScore>(corners.size)
            for (c in corners) {
                val r = cropRect(w, h, c)
                val pixels = IntArray(r[2] * r[3])
                // A stride equal to the crop width packs the region's rows contiguously into
                // width×height ints.
                bm.getPixels(pixels, 0, r[2], r[0], r[1], r[2], r[3])
                scores[c] = CornerScore(r[2], r[3], pixels)
            }
            // Un solo muestreo pendiente a la vez.
            if (detector.phase == DetectionPhase.INACTIVE || detector.running || scores.isEmpty() || detector.paused) continue
            // paused is set before the launch, so later ticks skip until it is cleared again.
            detector.paused = true
            detector.frameSource.launch(Dispatchers.Default) { detector.runMuestreoBackground(scores) }
        }
    }

    /** Recorte de la esquina: [x, y, ancho, alto] con 0.32W x 0.28H y margen 0.02W. */
    private fun cropRect(w: Int, h: Int, corner: Corner): IntArray {
        val cw = (w * 0.32).toInt()
        val ch = (h * 0.28).toInt()
        val margin = (w * 0.02).toInt()
        // The margin comes from the width on both axes. For 1920×1080: cw=614, margin=38, right
        // x=1268, bottom y=1080−38−302=740.
        val x = if (corner.isLeft) margin else w - margin - cw
        val y = if (corner.isTop) margin else h - margin - ch
        return intArrayOf(x, y, cw, ch)
    }

}

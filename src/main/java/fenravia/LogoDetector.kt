package fenravia

import android.content.SharedPreferences
import android.util.Log
import classifier.ClassifierContext
import iptv.AddIptvSourceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import storage.PrefsStore

/**
 * Learns which corner holds a stable edge mask over 60 usable frames, then reports ADS_STARTED
 * when that mask fades and ADS_ENDED when it returns.
 */
class LogoDetector(
    val frameSource: CoroutineScope,
    val channelKey: String,
    val channelName: String,
    val storage: PrefsStore,
    val frameProvider: ClassifierContext,
    private val listener: (AdsEvent) -> Any?,
) {

    var mask: CornerMask? = null
    var bestCorner: Corner? = null  // esquina con el logo en esta señal

    /** Si no es null, la calibración no explora todas las esquinas sino
        SOLO esta, con umbral 0.6 en vez de 0.85. */
    var restrictedCorners: Corner? = null

    var autoMode = false

    @Volatile
    var paused = false

    var released = false

    val pendingCorners = ArrayList<Any?>()

    val buffer = Mutex()

    /** A sample or bootstrap is being processed; set true while the locate step runs. */
    @Volatile
    var running = false

    /** Set once bootstrap frames are handed to the locator, so no more are queued. */
    @Volatile
    var logoStable = false

    var calibrationFrames = 0
    val stabilizer = LogoStabilizer()
    var phase = DetectionPhase.CALIBRATING
        private set
    private val phaseListener: (DetectionPhase) -> Unit = {}

    // estado de calibración acumulado entre frames
    var calibrationMap: LinkedHashMap<Corner, CalibrationStats>? = null

    private fun processFrame(scores: Map<Corner, CornerScore>) {
        when (phase) {
            DetectionPhase.CALIBRATING -> {
                // Calibrar solo la esquina restringida (o todas si no hay).
                val corners = restrictedCorners?.let { listOf(it) } ?: Corner.entries
                // Threshold is the fraction of calibration frames in which a pixel must be an edge
                // to join the mask.
                val threshold = if (restrictedCorners != null) 0.60 else 0.85

                // estadísticas por esquina; se crean una sola vez por calibración
                val stats = calibrationMap ?: LinkedHashMap(
                    corners.associateWith { c ->
                        val s = scores[c] ?: return  // frame malo, reintentar
                        CalibrationStats(s.width, s.height, threshold)
                    }
                ).also { calibrationMap = it }

                // bordes de cada esquina y proporción total de píxeles con borde
                val edgeData = HashMap<Corner, BooleanArray>(4)
                var strongEdges = 0L
                var totalEdges = 0L
                for ((corner, score) in scores) {
                    val edges = AddIptvSourceViewModel.computeEdges(score.width, score.height, score.pixels).also { edgeData[corner] = it }
                    strongEdges += edges.count { it }
                    totalEdges += edges.size
                }
                // Frames with under 1% edge pixels across all corners do not count toward the 60.
                // For example, 40 edges in 10,000 pixels (0.4%) is skipped.
                if (totalEdges == 0L || strongEdges.toDouble() / totalEdges < 0.01) return  // señal sin bordes (negro/fundido), reintentar

                for ((c, edges) in edgeData) {
                    val s = stats[c] ?: continue
                    // Sizes are fixed by the first calibration frame, so a resolution change
                    // during calibration starts calibration over with fresh stats.
                    if (edges.size != s.counts.size) { calibrationMap = null; calibrationFrames = 0; return }
                    for (i in edges.indices) if (edges[i]) s.counts[i]++
                    s.frames++
                }
                calibrationFrames++

                val done = calibrationFrames >= 60
                val log = calibrationFrames % 10 == 0
                if (log) Log.i(TAG, "[$channelKey] calibrando $calibrationFrames/60")
                if (!done) return

                // máscara por esquina: píxeles con borde en al menos la fracción umbral de los frames
                val masks = stats.mapValues { (_, s) ->
                    CornerMask(s.width, s.height, BooleanArray(s.counts.size) { idx -> s.counts[idx] >= s.threshold * s.frames })
                }
                val maxCount = masks.maxByOrNull { it.value.pixelCount } ?: return
                // Cleared so a later calibration builds fresh stats sized to the new frames.
                calibrationMap = null
                val fiable = maxCount.value.pixelCount >= 80
                val others = masks.filterKeys { it != maxCount.key }

                // píxeles de la mejor máscara y del resto de esquinas
                val freqBest = maxCount.value.pixelCount
                val freqOthers = others.map { (c, m) -> "$c:${m.pixelCount}" }
                Log.i(TAG, "[$channelKey] calibrado: mejor esquina ${maxCount.key} con ${freqBest}px " +
                        "(fiable=$fiable); resto=$freqOthers")

                // Under 80 mask pixels the phase becomes INACTIVE, which processFrame then
                // ignores.
                if (maxCount.value.pixelCount >= 80) {
                    bestCorner = maxCount.key
                    mask = maxCount.value

                    // persistir la máscara como bits empaquetados en Base64
                    val key = maxCount.key
                    val msk = maxCount.value
                    // Packs 8 bits per byte, lowest bit first: bit k goes to byte k/8, bit k%8.
                    // For example, 100 bits need 13 bytes.
                    val bits = ByteArray((msk.bits.size + 7) / 8)
                    var k = 0
                    for (v in msk.bits) {
                        if (v) bits[k / 8] = (bits[k / 8].toInt() or (1 shl (k % 8))).toByte()
                        k++
                    }
                    (storage.prefs as SharedPreferences).edit()
                        .putString(
                            channelKey,
                            org.json.JSONObject()
                                .put("corner", key.name)
                                .put("w", msk.width)
                                .put("h", msk.height)
                                .put("bits", android.util.Base64.encodeToString(bits, android.util.Base64.NO_WRAP))
                                .toString()
                        )
                        .apply()

                    // Reset so counts and scores from an earlier detection run do not affect the
                    // new mask.
                    stabilizer.reset()
                    setPhase(DetectionPhase.DETECTING)
                } else {
                    Log.w(TAG, "[$channelKey] máscara no fiable (<80 px) → INACTIVE (sin logo estable)")
                    setPhase(DetectionPhase.INACTIVE)
                }
            }
            DetectionPhase.DETECTING -> {
                val msk = mask ?: return
                val corner = bestCorner ?: return
                val s = scores[corner] ?: return
                // A frame size different from the mask starts calibration over.
                if (s.width != msk.width || s.height != msk.height) { recalibrate(); return }
                val edges = AddIptvSourceViewModel.computeEdges(s.width, s.height, s.pixels)
                if (edges.size != msk.bits.size) throw IllegalArgumentException("edges size mismatch")
                val hit = (edges.indices).count { edges[it] && msk.bits[it] }
                val extra = (edges.indices).count { edges[it] && !msk.dilated[it] }
                // Fraction of mask pixels lit now, minus the fraction of pixels outside the
                // dilated mask that are lit. For example, 90/100 − 50/1000 = 0.85. maxOf avoids
                // division by zero.
                val score = hit.toDouble() / maxOf(msk.pixelCount, 1) - extra.toDouble() / maxOf(msk.outsideCount, 1)
                frameCounter++
                if (frameCounter % 5 == 0) Log.i(TAG, "[$channelKey] score=${"%.3f".format(score)} logo=${stabilizer.target == LogoState.PRESENT}")
                // mediana de los últimos 3 scores
                @Suppress("UNCHECKED_CAST")
                val buf = stabilizer.extra
                buf.addLast(score)
                // Keeps the last 3 scores. With 2 scores the median is their average.
                if (buf.size > 3) buf.removeFirst()
                val sorted = buf.sorted()
                val med = if (sorted.size % 2 == 1) sorted[sorted.size / 2]
                else (sorted[sorted.size / 2] + sorted[sorted.size / 2 - 1]) / 2
                // hacen falta 4 frames seguidos para cambiar de estado
                val ev = when (stabilizer.target) {
                    LogoState.PRESENT -> {
                        // Any median of 0.12 or more breaks the run and resets the count.
                        stabilizer.count = if (med < 0.12) stabilizer.count + 1 else 0
                        if (stabilizer.count >= 4) {
                            stabilizer.target = LogoState.ABSENT
                            stabilizer.count = 0
                            AdsEvent.ADS_STARTED
                        } else null
                    }
                    // logo de vuelta → terminaron los anuncios (histéresis 0.12/0.25)
                    LogoState.ABSENT -> {
                        stabilizer.count = if (med > 0.25) stabilizer.count + 1 else 0
                        if (stabilizer.count >= 4) {
                            stabilizer.target = LogoState.PRESENT
                            stabilizer.count = 0
                            AdsEvent.ADS_ENDED
                        } else null
                    }
                }
                // The listener hears only state transitions, never repeated states.
                if (ev != null) listener(ev)
            }
            else -> {}
        }
    }

    /**
     * Used only to log every fifth detection frame.
     */
    private var frameCounter = 0

    /**
     * Drops the learned corner and mask, and counts calibration frames from zero again.
     */
    private fun recalibrate() {
        bestCorner = null
        mask = null
        calibrationFrames = 0
        stabilizer.reset()
        setPhase(DetectionPhase.CALIBRATING)
    }

    fun setPhase(p: DetectionPhase) {
        // Same-phase calls are ignored, so phaseListener sees only real changes.
        if (phase == p) return
        Log.i(TAG, "[$channelKey] fase $phase → $p")
        phase = p
        phaseListener(p)
    }

    /** Runs one sampled frame through the detector; clears [paused], which the sampler set before launching. */
    fun runMuestreoBackground(scores: Map<Corner, CornerScore>) {
        try {
            processFrame(scores)
        } finally {
            paused = false
        }
    }

    /** Asks the locator for the logo corner in the bootstrap frames, then starts calibration. */
    suspend fun runBootstrapBackground(frames: List<Any?>) {
        running = true
        try {
            val match = runCatching { frameProvider.locate(channelKey, frames) }.getOrNull()
            val corner = match?.let { if (it.confident) it.corner else null }
            if (corner != null) {
                restrictedCorners = corner
                Log.i(TAG, "[$channelName] bootstrap: logo en $corner ('${match.text}') → CALIBRATING solo esa esquina")
            } else {
                Log.w(TAG, "[$channelName] bootstrap sin esquina fiable → CALIBRATING 4 esquinas (fallback)")
            }
            calibrationMap = null
            calibrationFrames = 0
            stabilizer.reset()
            setPhase(DetectionPhase.CALIBRATING)
        } finally {
            running = false
        }
    }

    companion object {
        private const val TAG = "FenraVia"
    }
}

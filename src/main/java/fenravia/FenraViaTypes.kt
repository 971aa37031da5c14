package fenravia

/** A frame corner where a channel logo may sit. */
enum class Corner(val isLeft: Boolean, val isTop: Boolean) {
    TOP_LEFT(true, true), TOP_RIGHT(false, true), BOTTOM_LEFT(true, false), BOTTOM_RIGHT(false, false);

    companion object {
        val ALL: List<Corner> = entries
    }
}

/** Pixels (ARGB) of one corner crop. */
class CornerScore(val width: Int, val height: Int, val pixels: IntArray)

/** Edge mask of the logo in one corner; [dilated] grows it by one pixel. */
class CornerMask(val width: Int, val height: Int, val bits: BooleanArray) {
    val pixelCount: Int = bits.count { it }
    val dilated: BooleanArray = BooleanArray(bits.size) { i ->
        val x = i % width
        val y = i / width
        (-1..1).any { dy -> (-1..1).any { dx ->
            val nx = x + dx
            val ny = y + dy
            nx in 0 until width && ny in 0 until height && bits[ny * width + nx]
        } }
    }
    val outsideCount: Int = dilated.count { !it }
}

/** Per-pixel edge counts of one corner over the calibration frames. */
class CalibrationStats(val width: Int, val height: Int, val threshold: Double) {
    val counts = IntArray(width * height)
    var frames = 0
}

class MaskEntry(val corner: Corner, val mask: CornerMask)

enum class DetectionPhase { BOOTSTRAPPING, CALIBRATING, DETECTING, INACTIVE }

enum class LogoState { PRESENT, ABSENT }

enum class AdsEvent { ADS_STARTED, ADS_ENDED }

/** Hysteresis of the logo state: the state, the run of frames against it and the last scores. */
class LogoStabilizer {
    var target: LogoState = LogoState.PRESENT
    var count = 0
    val extra = ArrayDeque<Double>()
    val state: LogoState get() = target

    fun reset() {
        target = LogoState.PRESENT
        extra.clear()
        count = 0
    }
}

package fenravia

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import classifier.ClassifierContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storage.PrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogoDetectorTest {
    private val w = 40
    private val h = 30

    // A corner crop: black, with a white 24x20 block in the top-left corner when [logo] is set.
    private fun frame(logo: Boolean): Map<Corner, CornerScore> = Corner.entries.associateWith { c ->
        CornerScore(w, h, IntArray(w * h) { i ->
            val on = logo && c == Corner.TOP_LEFT && i % w in 8 until 32 && i / w in 5 until 25
            if (on) 0xFFFFFFFF.toInt() else 0xFF000000.toInt()
        })
    }

    @Test
    fun learnsTheLogoCornerThenReportsAdBreaksWithHysteresis() {
        val events = ArrayList<AdsEvent>()
        val store = PrefsStore(ApplicationProvider.getApplicationContext())
        val det = LogoDetector(CoroutineScope(Dispatchers.Unconfined), "ch1", "Canal", store, ClassifierContext(null, null)) { events.add(it) }

        // Black frames carry no edges and do not count towards the 60 calibration frames.
        repeat(70) { det.runMuestreoBackground(frame(false)) }
        assertEquals(DetectionPhase.CALIBRATING, det.phase)
        repeat(60) { det.runMuestreoBackground(frame(true)) }
        assertEquals(DetectionPhase.DETECTING, det.phase)
        assertEquals(Corner.TOP_LEFT, det.bestCorner)
        assertTrue(store.prefs.getString("ch1", null)!!.contains("TOP_LEFT"))

        // One lost frame is not an ad break; five in a row are (median of 3, then 4 frames).
        det.runMuestreoBackground(frame(false))
        repeat(3) { det.runMuestreoBackground(frame(true)) }
        repeat(4) { det.runMuestreoBackground(frame(false)) }
        assertEquals(emptyList<AdsEvent>(), events)
        det.runMuestreoBackground(frame(false))
        assertEquals(listOf(AdsEvent.ADS_STARTED), events)
        repeat(20) { det.runMuestreoBackground(frame(false)) }
        repeat(5) { det.runMuestreoBackground(frame(true)) }
        assertEquals(listOf(AdsEvent.ADS_STARTED, AdsEvent.ADS_ENDED), events)
    }

    @Test
    fun aResolutionChangeDuringCalibrationStartsItOverAtTheNewSize() {
        val det = LogoDetector(CoroutineScope(Dispatchers.Unconfined), "ch2", "Canal", PrefsStore(ApplicationProvider.getApplicationContext()), ClassifierContext(null, null)) { }
        repeat(30) { det.runMuestreoBackground(frame(true)) }
        // The stream drops to 36x28 crops with the same logo; the first such frame starts calibration over.
        val smaller = frame(true).mapValues { (_, s) -> CornerScore(36, 28, IntArray(36 * 28) { i -> s.pixels[i / 36 * w + i % 36] }) }
        repeat(61) { det.runMuestreoBackground(smaller) }
        assertEquals(DetectionPhase.DETECTING, det.phase)
        assertEquals(Corner.TOP_LEFT, det.bestCorner)
    }
}

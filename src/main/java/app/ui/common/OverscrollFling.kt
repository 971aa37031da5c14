/*
 * Tracks an overscroll offset against a threshold. progress() maps the offset to 0..1, and
 * settle() either fires onTriggered once the offset passes the threshold or springs it back to 0
 * and then calls onSettled.
 */
package app.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope

class OverscrollFling(
    private val threshold: Float,
    private val coroutineScope: CoroutineScope
) {
    val offset = androidx.compose.runtime.mutableFloatStateOf(0f)
    private val triggered = androidx.compose.runtime.mutableStateOf(false)

    var onTriggered: () -> Unit = {}
    var onSettled: (Float) -> Unit = {}

    /**
     * With threshold 200, offset 50 gives 0.25, and offset 300 is clamped to 1.
     */
    fun progress(): Float = (offset.floatValue / threshold).coerceIn(0f, 1f)

    /** Either triggers the callback or springs back to 0. */
    suspend fun settle(): Velocity {
        // Once triggered, every later call returns here, since nothing in this class clears the
        // flag.
        if (offset.floatValue <= 0f || triggered.value) return Velocity.Zero

        // The test is strictly greater, so an offset exactly equal to the threshold springs back.
        if (offset.floatValue > threshold) {
            triggered.value = true
            onTriggered()
            return Velocity(0f, 0f)
        }

        val animatable = Animatable(offset.floatValue)
        animatable.animateTo(0f, animationSpec = spring()) {
            offset.floatValue = value
        }
        offset.floatValue = 0f
        onSettled(0f)
        return Velocity(0f, 0f)
    }
}

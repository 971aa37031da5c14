/*
 * Draws a reorder icon whose tint follows two shared boolean states, in the raw form the Compose
 * runtime calls. invoke receives the Composer and a changed-flags integer, then either skips the
 * group or calls the stored content lambda between optional trace events, and returns Unit.
 */
package ui.channels

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

class ReorderIconContent(
    val isDimmedMode: MutableState<Boolean>,
    val selectedChannel: MutableState<Boolean>
) : (Any?, Any?) -> Any? {
    /**
     * Dimmed mode wins over selection. Dimmed gives black at 35% alpha even when selected;
     * otherwise selected gives white, and neither gives black. Reading both .value properties here
     * makes the icon recompose when either state changes.
     */
    private val content: @Composable () -> Unit = {
        val unfoldMore = Icons.Default.UnfoldMore
        val description = stringResource(R.string.chan_cd_reorder_favorites)
        val updatedf =
            if (isDimmedMode.value) Color.Black.copy(alpha = 0.35f)
            else if (selectedChannel.value) Color.White
            else Color.Black
        Icon(unfoldMore, description, Modifier.size(26.dp), updatedf)
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composer = p1 as Composer
        val flags1 = (p2 as Number).toInt()
        // When the low two flag bits equal 2 and the composer is skipping, nothing has changed, so
        // the whole group is skipped.
        if ((flags1 and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -99896876,
                    flags1,
                    -1,
                    "com.example.streamapp.android.ui.channels.TvTabScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TvTabScreen.kt:481)"
                )
            }
            @Suppress("UNCHECKED_CAST")
            (content as Any as (Composer, Int) -> Unit).invoke(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}

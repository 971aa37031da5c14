/*
 * Draws the inside of a play button as row content: a replay or play icon, an 8 dp gap, then a
 * single-line label. The label shrinks its own font size over successive layout passes until it
 * fits, and stays invisible until that loop settles, so callers only supply the replay flag and
 * the text.
 */
package app.ui.movies

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ActionButtonContent(
    private val replay: Boolean,
    private val label: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Icon(
            imageVector = if (replay) Icons.Filled.Replay else Icons.Filled.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onPrimary
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Both states are keyed on label, so a new label starts again at 16 sp and hidden, while
        // the same label keeps its shrunken size across recompositions.
        var fontSize by remember(label) { mutableStateOf(16.sp) }
        var readyToDraw by remember(label) { mutableStateOf(false) }
        // Each overflowing layout multiplies the size by 0.92 and lays out again: 16, 14.72,
        // 13.54, 12.46, 11.46, 10.55, then 9.70 sp, where the 10 sp floor stops the loop, so at
        // most six shrinks happen and the text may still clip; drawWithContent skips drawing until
        // then so no intermediate size flashes.
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = fontSize,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Clip,
            modifier = Modifier.drawWithContent { if (readyToDraw) drawContent() },
            onTextLayout = { result ->
                // Shrink the label until it fits on one line, then let it draw
                if (result.hasVisualOverflow && fontSize > 10.sp) fontSize *= 0.92f else readyToDraw = true
            }
        )
    }
}

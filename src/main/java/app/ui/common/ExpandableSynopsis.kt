/*
 * Shows text cut to collapsedMaxLines with an ellipsis and, once layout reports that the cut text
 * overflows, adds a tappable label that switches between full and collapsed views. Two remembered
 * flags drive it: expanded sets the line limit and overflowing gates the label.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R

/**
 * Description that is collapsed to a few lines and offers a "Read more/Read less" toggle
 * once the text overflows.
 */
@Composable
fun ExpandableSynopsis(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    collapsedMaxLines: Int = 3,
    textColor: Color = Color.White.copy(alpha = 0.85f),
) {
    // Keyed on text, so new text starts collapsed.
    var expanded by remember(text) { mutableStateOf(false) }
    // onTextLayout only ever sets this to true, so the label stays after expanding removes the
    // overflow and the user can collapse again.
    var overflowing by remember(text) { mutableStateOf(false) }
    Column(modifier = modifier, verticalArrangement = Arrangement.Top) {
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            maxLines = if (expanded) Int.MAX_VALUE else collapsedMaxLines,
            overflow = if (expanded) TextOverflow.Clip else TextOverflow.Ellipsis,
            onTextLayout = { result -> if (result.hasVisualOverflow) overflowing = true },
        )
        // With collapsedMaxLines 3, a five-line text overflows on first layout and shows the
        // label; a two-line text never does.
        if (overflowing) {
            Text(
                text = stringResource(if (expanded) R.string.common_read_less else R.string.common_read_more),
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(top = 6.dp).clickable { expanded = !expanded },
            )
        }
    }
}

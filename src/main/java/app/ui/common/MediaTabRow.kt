/*
 * Draws the tabs as equal-width boxes in one rounded, faintly white row. The look of each tab and
 * what its click does follow from two checks: whether its index equals selectedIndex, and whether
 * that index is in disabledTabs.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A row of tabs; the selected one is filled with the gradient of [colors]. A tab in [disabledTabs]
 * shows dimmed and calls [onDisabledTabClick] instead of [onSelect].
 */
@Composable
fun MediaTabRow(
    tabs: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    colors: List<Color>,
    disabledTabs: Set<Int> = emptySet(),
    onDisabledTabClick: (() -> Unit)? = null,
) {
    Row(modifier.clip(RoundedCornerShape(12.dp)).background(Color.White.copy(alpha = 0.06f))) {
        // Tabs are matched to selectedIndex and disabledTabs by their position in the list, so an
        // index outside 0 until tabs.size selects or disables nothing.
        tabs.forEachIndexed { index, label ->
            val selected = index == selectedIndex
            val disabled = index in disabledTabs
            // weight(1f) gives every tab the same share of the row's width. The gradient is added
            // only for the selected tab and comes after the clip, so it takes the rounded shape. A
            // disabled tab with a null onDisabledTabClick ignores the click.
            Box(
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .then(if (selected) Modifier.background(Brush.horizontalGradient(colors)) else Modifier)
                    .clickable { if (disabled) onDisabledTabClick?.invoke() else onSelect(index) }
                    .padding(vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    label,
                    color = when {
                        // Disabled is tested before selected, so a tab that is both keeps the
                        // gradient but shows dimmed text, and its click still goes to
                        // onDisabledTabClick.
                        disabled -> Color.White.copy(alpha = 0.3f)
                        selected -> Color.Black
                        else -> Color.White
                    },
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}

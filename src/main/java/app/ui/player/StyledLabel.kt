/*
 * Builds Row content that shows the label in bold or normal weight.
 */
package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

fun StyledLabel(
    label: String,
    bold: Boolean,
): @Composable RowScope.() -> Unit = {
    val weight = if (bold) FontWeight.Bold else FontWeight.Normal
    Text(text = label, fontWeight = weight)
}

package app.ui.modifier

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Clips the content to corners of [radius] dp. */
fun Modifier.roundedCorner(radius: Float): Modifier = clip(RoundedCornerShape(radius.dp))

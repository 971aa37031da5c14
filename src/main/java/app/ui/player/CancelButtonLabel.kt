/*
 * Supplies the content of a cancel button row: the shared cancel string drawn in white at half
 * opacity.
 */
package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/**
 * Being an object, every caller shares this one instance.
 */
internal object CancelButtonLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        val label = stringResource(R.string.common_cancel)
        Text(label, color = Color.White.copy(alpha = 0.5f))
    }
}

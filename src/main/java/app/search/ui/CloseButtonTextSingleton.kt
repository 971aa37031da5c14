/*
 * Shows the shared close string from resources in white at 60% opacity, the dimmest of these
 * labels, through the singleton's invoke operator.
 */
package app.search.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

object CloseButtonTextSingleton {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.common_close),
            color = Color.White.copy(alpha = 0.6f)
        )
    }
}

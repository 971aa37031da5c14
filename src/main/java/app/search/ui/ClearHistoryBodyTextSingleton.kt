/*
 * Shows the clear-history body string from resources in white at 70% opacity, called like a
 * function through the singleton's invoke operator.
 */
package app.search.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

object ClearHistoryBodyTextSingleton {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.search_clear_history_body),
            color = Color.White.copy(alpha = 0.7f)
        )
    }
}

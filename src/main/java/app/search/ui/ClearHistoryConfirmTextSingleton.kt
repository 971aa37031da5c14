/*
 * Shows the clear-history confirm string from resources in the theme accent colour, called like a
 * function through the singleton's invoke operator.
 */
package app.search.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R
import app.ui.theme.AppColors

object ClearHistoryConfirmTextSingleton {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.search_clear_history_confirm),
            color = AppColors.accent
        )
    }
}

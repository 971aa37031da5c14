/*
 * Shows one of two source-mode labels, picked by the shared hasCredentials flag, as small semibold
 * text. The caller creates and owns the MutableState, and this class only reads it.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R

class CredentialsModeLabel(
    val hasCredentials: MutableState<Boolean>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) {
        Text(
            text =
                stringResource(
                    if (hasCredentials.value) {
                        R.string.sources_mode_have_credentials
                    } else {
                        R.string.sources_mode_no_credentials
                    },
                ),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/*
 * Shows the primary auth button's label inside a row: the create-account string when isSignUp is
 * true, otherwise the enter string, always in semi-bold weight.
 */
package ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

/** Etiqueta i18n del botón primario del flujo de auth. */
@Composable
internal fun RowScope.ButtonLabel(isSignUp: Boolean) {
    Text(
        text = stringResource(
            id = if (isSignUp) R.string.auth_create_account else R.string.auth_enter,
        ),
        fontWeight = FontWeight.SemiBold,
    )
}

package app.account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.dortedor.lovercast.R

/**
 * Botón de confirmación para la eliminación permanente de la cuenta.
 * Usa el color de error cuando `isError` es verdadero; si no, un tono neutro atenuado.
 */
@Composable
fun RowScope.DeleteAccountConfirmButton(isError: Boolean) {
    // Etiqueta del botón de confirmación de borrado, con énfasis en peligro.
    Text(
        text = stringResource(R.string.acc_delete_account_confirm),
        color = if (isError) MaterialTheme.colorScheme.error
                else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
        fontWeight = FontWeight.Bold
    )
}

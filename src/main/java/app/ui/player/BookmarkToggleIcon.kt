package app.ui.player

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material.icons.outlined.BookmarkAdd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * Icono "guardar/quitar de la categoría": marcador (bookmark) outline cuando no
 * está guardado → relleno cuando sí. Color acento cuando está guardado,
 * blanco tenue cuando no, para distinguir el estado a la vista.
 */
@Composable
fun BookmarkToggleIcon(saved: Boolean) {
    // One content description serves both states. Only the icon and tint change, so the saved
    // state is shown visually, at a fixed 22 dp.
    Icon(
        if (saved) Icons.Filled.BookmarkRemove else Icons.Outlined.BookmarkAdd,
        contentDescription = stringResource(R.string.chan_save_in_category),
        tint = if (saved) getTealAccent() else Color.White.copy(alpha = 0.55f),
        modifier = Modifier.size(22.dp)
    )
}

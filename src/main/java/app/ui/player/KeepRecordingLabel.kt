package app.ui.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

// Contenido del botón de texto para seguir grabando.
val KeepRecordingLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.player_keep_recording),
        color = Color.White.copy(alpha = 0.5f),
    )
}

package app.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/** Texto del cuerpo “VOD no disponible” de la pantalla de categorías ocultas. */
internal object HiddenCategoriesUnavailableBodyLambda {
    @Composable
    operator fun invoke() {
        // The body is drawn at 80% white and resolved from resources on each composition.
        Text(
            stringResource(R.string.main_vod_unavailable_body),
            color = Color.White.copy(alpha = 0.8f),
        )
    }
}

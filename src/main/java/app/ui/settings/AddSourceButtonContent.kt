package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R

/**
 * Contenido del botón de añadir fuente: el texto del botón en negrita a 16 sp.
 */
internal object AddSourceButtonContent {

    /**
     * A RowScope extension so it fits a Button's content slot. The label is a string resource, so
     * it follows the locale.
     */
    @Composable
    fun RowScope.Content() {
        Text(
            text = stringResource(R.string.sources_add_button),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

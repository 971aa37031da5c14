/*
 * Close-search icon using the same filled Close glyph as the clear icon but a brighter 84% white
 * tint and its own content description resource.
 */
package app.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

object SearchCloseIconSingleton {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.search_cd_close),
            tint = Color.White.copy(alpha = 0.84f)
        )
    }
}

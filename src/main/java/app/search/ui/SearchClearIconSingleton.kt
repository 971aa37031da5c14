/*
 * Clear-field icon for the search box: the filled Close glyph tinted white at 70% opacity, with a
 * resource string as its accessibility content description.
 */
package app.search.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

object SearchClearIconSingleton {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.search_cd_clear),
            tint = Color.White.copy(alpha = 0.7f)
        )
    }
}

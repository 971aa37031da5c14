/*
 * Draws the player's favorite toggle icon from one flag. The flag picks the filled or outlined
 * heart, the accessibility text naming the action a tap would take, and the tint.
 */
package app.ui.player

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

class FavoriteIcon(
    val isFavorite: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val icon = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
        val contentDescription = stringResource(
            if (isFavorite) R.string.player_remove_favorite else R.string.player_add_favorite
        )
        // Favorites take the getTealAccent() colour, while the outline is dimmed to white at 55
        // percent alpha.
        val tint = if (isFavorite) getTealAccent() else Color.White.copy(alpha = 0.55f)
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.Companion.size(22.dp),
            tint = tint
        )
    }

}

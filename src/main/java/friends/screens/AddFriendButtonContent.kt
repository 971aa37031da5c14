/*
 * Draws the inner row of an add-friend button: a 20 dp person-add icon, an 8 dp gap, then a
 * semibold label.
 */
package friends.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * As a function object, it can be passed wherever a composable RowScope lambda is expected; it
 * ignores the scope it receives.
 */
object AddFriendButtonContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // With no content description, the label text carries the meaning.
        Icon(
            Icons.Default.PersonAdd,
            null,
            Modifier.size(20.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text("Añadir amigo", fontWeight = FontWeight.SemiBold)
    }
}

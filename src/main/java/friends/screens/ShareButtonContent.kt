/*
 * Supplies the fixed content of the share-code button's row slot: an 18dp share icon, a 6dp gap
 * and the label. It delegates through SlotContent, so the object can be passed wherever a
 * three-argument composable slot function is expected.
 */
package friends.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The share-code button's content (FriendsComposableSingletons.lambda20), for a button's row slot. */
internal object ShareButtonContent : Function3<Any?, Composer, Int, Unit> by SlotContent({
    Icon(
        Icons.Default.Share,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(Modifier.width(6.dp))
    Text("Compartir")
})

/*
 * Draws the filled people icon at 26 dp with a localized content description, as a BoxScope
 * extension, so it can only be called from a Box-scoped slot.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

object FriendsIconContent {

    @Composable
    fun BoxScope.Content() {
        val icon = Icons.Filled.People
        Icon(icon, contentDescription = stringResource(R.string.main_cd_friends), modifier = Modifier.size(26.dp))
    }
}

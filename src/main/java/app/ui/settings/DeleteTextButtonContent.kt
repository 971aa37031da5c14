/*
 * Supplies the inside of a delete button as a RowScope lambda, so it can be passed wherever a
 * button takes row content. It lays out an 18dp delete icon, an 8dp gap and the semibold
 * sources_delete label.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * The icon has a null contentDescription because the label beside it already names the action.
 */
val DeleteTextButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Default.Delete,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(stringResource(R.string.sources_delete), fontWeight = FontWeight.SemiBold)
}

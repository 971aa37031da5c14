/*
 * Supplies the content for a row-scoped button slot: an 18 dp Block icon, an 8 dp gap, then the
 * detail_not_in_catalog string in semibold.
 */
package app.ui.movies

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * Held as one lambda value because nothing in it varies between uses. The icon's
 * contentDescription is null, so accessibility services announce only the text.
 */
internal val BlockedButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Filled.Block,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = stringResource(R.string.detail_not_in_catalog),
        fontWeight = FontWeight.SemiBold
    )
}

/*
 * Gives a button slot the detail_delete label in semibold, colored with MutedTextColor, with no
 * icon.
 */
package app.ui.movies

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

/**
 * It takes no parameters, so one lambda instance serves every use.
 */
internal val DeleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.detail_delete),
        color = MutedTextColor,
        fontWeight = FontWeight.SemiBold
    )
}

/*
 * Reusable button content that shows the localized "understood" string in semibold. It is typed as
 * RowScope content, so it can be passed directly as a Material Button's content lambda.
 */
package app.favorites.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

val UnderstoodButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.common_understood),
        fontWeight = FontWeight.SemiBold,
    )
}

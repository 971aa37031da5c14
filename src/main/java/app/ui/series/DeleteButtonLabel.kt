/*
 * Supplies the delete button's label as a shared row-content lambda that draws the detail_delete
 * string in DimText with semibold weight.
 */
package app.ui.series

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

internal object DeleteButtonLabel {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.detail_delete),
            color = DimText,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/*
 * Holds a reusable RowScope content lambda that renders the save-changes string in bold 16sp text,
 * so it can be passed directly as a button's content slot.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dortedor.lovercast.R

val saveButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(R.string.sources_save_changes),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}

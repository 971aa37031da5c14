package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R

/** Outlined button content showing the current credentials mode of a source. */
fun SourceModeLabelLambda(
    hasCredentials: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    val label = stringResource(
        if (hasCredentials.value) R.string.sources_mode_have_credentials
        else R.string.sources_mode_no_credentials
    )
    Text(
        text = label,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

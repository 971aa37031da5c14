package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.dortedor.lovercast.R

/** Content of the outlined button that clears the cache. */
val CacheClearButtonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ps_cache_clear), fontWeight = FontWeight.SemiBold)
}

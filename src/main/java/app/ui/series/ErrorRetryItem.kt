/*
 * Renders the error item of the series detail list: a centred, padded column with the load-error
 * text in DimText and a retry text button beneath it. The button's click handler is a
 * MultiActionHandler built from the view model, the series and the value 2.
 */
package app.ui.series

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.catalog.SeriesViewModel
import app.model.Series
import app.search.ui.MultiActionHandler
import com.dortedor.lovercast.R

// Archivo: SeriesDetailScreen.kt

class ErrorRetryItem(val viewModel: SeriesViewModel, val series: Series) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(R.string.detail_load_error), color = DimText, fontSize = 14.sp)
            Spacer(modifier = Modifier.height(8.dp))
            // remember keyed on viewModel and series reuses one handler across recompositions and
            // builds a new one only when either key changes.
            val onRetry = remember(viewModel, series) { MultiActionHandler(viewModel, series, 2) }
            // The button content is the shared ComposableLambdas.lambda2, so no new content lambda
            // is created here.
            TextButton(onClick = onRetry, content = ComposableLambdas.lambda2)
        }
    }
}

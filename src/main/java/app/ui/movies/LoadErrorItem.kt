/*
 * Shows a load-failure message with a retry button inside a lazy list item. Retry asks the view
 * model held in viewState to load the Movie held in viewModel again.
 */
package app.ui.movies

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
import app.catalog.MovieDetailViewModel
import app.model.Movie
import com.dortedor.lovercast.R

/** Error state with retry button */
class LoadErrorItem(
    val viewState: MovieDetailViewModel,
    val viewModel: Movie
) {
    @Composable
    fun LazyItemScope.Content() {
        // The column spans the full width, has 16dp padding and centers both the message and the
        // button.
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            Arrangement.Top,
            Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.detail_load_error),
                color = MutedTextColor,
                fontSize = 14.sp
            )
            Spacer(Modifier.height(8.dp))
            // Remembered on both constructor values, so the button keeps the same onClick lambda
            // across recompositions. The lambda passes the stored movie back to loadMovie.
            val onRetry: () -> Unit = remember(viewState, viewModel) { { viewState.loadMovie(viewModel) } }
            TextButton(
                onClick = onRetry
            ) { Text(stringResource(R.string.detail_retry)) }
        }
    }
}

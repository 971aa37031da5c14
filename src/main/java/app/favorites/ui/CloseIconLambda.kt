package app.favorites.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/** Close icon shown in the sync favorites dialog. */
object CloseIconLambda : (Any?, Any?) -> Any? {
    /**
     * White at 70% alpha. The content description gives screen readers a label for the icon.
     */
    private val content: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(id = R.string.common_close),
            tint = Color.White.copy(alpha = 0.7f),
        )
    }

    /**
     * p1 is the composer and p2 the change flags, which arrive as a Number and are converted to
     * Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs the composable body with the caller's composer and change flags.
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}

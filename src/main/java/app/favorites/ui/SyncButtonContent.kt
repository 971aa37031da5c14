/*
 * Supplies the content of a row-scoped button: a small black spinner while the loading state
 * reports set, otherwise the bold sync title. The state is read during composition, so changing
 * loading swaps between the two.
 */
package app.favorites.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import app.support.isChecked

/** Renders the sync button's label, or a progress spinner while loading. */
class SyncButtonContent(val loading: MutableState<Boolean>) : (Any?, Any?, Any?) -> Any? {
    private val content: @Composable RowScope.() -> Unit = {
        if (isChecked(loading)) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = Color.Black,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = stringResource(id = R.string.syncfav_title),
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

    /**
     * Forwards the row scope unchanged. composer must be a Composer and changed a Number, or the
     * casts throw.
     */
    override fun invoke(rowScope: Any?, composer: Any?, changed: Any?): Any? {
        // Runs the composable body with the caller's composer and change flags.
        @Suppress("UNCHECKED_CAST")
        (content as Any as (Any?, Composer, Int) -> Unit).invoke(rowScope, composer as Composer, (changed as Number).toInt())
        return Unit
    }
}

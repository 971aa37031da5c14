/*
 * Fills a button's row content with an 18 dp progress spinner while an action runs, and with the
 * redeem label otherwise. The RowScope receiver limits calls to row content such as a button body.
 */
package app.license

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

@Composable
fun RowScope.RedeemButtonContent(actionInProgress: Boolean) {
    if (actionInProgress) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            strokeWidth = 2.dp
        )
    } else {
        Text(stringResource(R.string.lic_redeem_action))
    }
}

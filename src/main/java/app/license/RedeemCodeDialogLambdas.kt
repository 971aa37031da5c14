package app.license

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/** The redeem dialog's shared button content: the cancel label. */
object RedeemCodeDialogLambdas {
    private val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }

    @JvmField
    val buttonLabelLambda: ComposableLambda = composableLambdaInstance(-1766075230, false, cancelLabel)
}

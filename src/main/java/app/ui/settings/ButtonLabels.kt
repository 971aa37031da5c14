/*
 * Holds ready-made composable lambdas for the hidden-channels page as members of one object, so
 * callers pass the same instances on every recomposition.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.dortedor.lovercast.R

/**
 * The hidden-channels page's fixed contents: its title, the confirmation dialog's texts and buttons,
 * the copy button's label and a row's move-to-top icon.
 */
object ButtonLabels {
    /**
     * This is the only member wrapped by composableLambdaInstance with a fixed key; the others are
     * plain composable lambdas.
     */
    @JvmField
    val hiddenChannelsTitle: ComposableLambda = composableLambdaInstance(-1423884613, false) @Composable { Text(stringResource(R.string.settings_hidden_channels)) }

    /**
     * This title and the text below are literal strings rather than resources, so unlike the other
     * labels they stay the same in every locale.
     */
    val title: @Composable () -> Unit = { Text("¿Estás seguro?") }

    val text: @Composable () -> Unit = { Text("La acción se aplicará a todos los canales de esta categoría.") }

    @JvmField
    val hiddenChannelsConfirmLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.dialog_confirm)) }

    @JvmField
    val hiddenChannelsDismissLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.common_cancel)) }

    val hiddenChannelsButton: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.copy_channels_button)) }

    /**
     * Calls the icon lambda's shared instance by hand, passing the current composer and 0 as its
     * changed flags.
     */
    val iconButtonContent: @Composable () -> Unit = { MoveToTopIconLambda2.INSTANCE.invoke(androidx.compose.runtime.currentComposer, 0) }
}

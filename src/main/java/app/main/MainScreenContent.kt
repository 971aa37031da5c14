/*
 * Lays out the main screen as a full-size box. It holds the navigation host, which gets the
 * activity's session value and a supplier. The snackbar host is drawn over the host at the bottom.
 */
package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.common.GlobalSnackbarHost
import app.ui.settings.SwitchedSupplier
import com.dortedor.lovercast.android.MainActivity

internal class MainScreenContent(private val activity: MainActivity) {
    @Composable
    fun Content() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The remember call is keyed on the activity, so a new SwitchedSupplier is built only
            // when the activity instance changes, not on every recomposition.
            radioVisionNavHost(activity.sessionLazy.value, remember(activity) { SwitchedSupplier(activity, 7) })
            // The navigation-bar and IME padding keep snackbars above the system bars and the
            // keyboard.
            GlobalSnackbarHost(Modifier.align(Alignment.BottomCenter).navigationBarsPadding().imePadding())
        }
    }
}

/*
 * Shows a column of full-width buttons, one per fixed minute option, and a reset button once a
 * selection exists. Every click action receives both state holders, so the actions and this
 * composable share the same state objects.
 */
package app.ui.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.download.ServiceActionAction
import app.account.ui.FilterResetAction
import app.ui.main.BadgeContent

class PlayerOverlayContent3(
    private val selectedMinutes: MutableState<Int?>,
    private val onMinutesSelected: MutableState<Int?>
) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val minuteOptions = listOf(15, 30, 60, 90)

            for (minutes in minuteOptions) {
                // remember keyed on minutes keeps one action object per option across
                // recompositions instead of building a new one each time.
                TextButton(
                    onClick = remember(minutes) { ServiceActionAction(minutes, selectedMinutes, onMinutesSelected) },
                    modifier = Modifier.fillMaxWidth(),
                    content = BadgeContent(minutes, 2)
                )
            }

            // Reading the state value here makes the column recompose when the selection changes,
            // showing or hiding the reset button.
            if (selectedMinutes.value != null) {
                TextButton(
                    onClick = remember { FilterResetAction(14, selectedMinutes, onMinutesSelected) },
                    modifier = Modifier.fillMaxWidth(),
                    content = ControlsOverlayContent.resetButtonContent
                )
            }
        }
    }
}

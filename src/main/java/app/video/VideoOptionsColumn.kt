/*
 * Shows every ButtonLabelContent option as a full-width text button in a top-aligned column and
 * bolds the option that equals selectedOption. A click passes that option to onSelect and then
 * sets menuState to false to close the menu.
 */
package app.video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

@Composable
fun VideoOptionsColumn(onSelect: (ButtonLabelContent) -> Unit, menuState: MutableState<Boolean>, selectedOption: ButtonLabelContent) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ButtonLabelContent.options.forEach { option ->

            // Selects the option and closes the menu
            val onClick = remember(onSelect, option) {
                {
                    // The remembered lambda is rebuilt only when onSelect or option changes, so it
                    // keeps the menuState it captured when it was created.
                    onSelect(option)
                    menuState.value = false
                }
            }

            TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {

                // Font weight is the only mark of selection. The comparison uses the option type's
                // equals.
                Text(text = stringResource(option.labelRes),
                    fontWeight = if (option == selectedOption) FontWeight.Bold else FontWeight.Normal)

            }
        }
    }
}

/*
 * Wraps subtitle settings content in a full-height modal drawer sheet of fixed width. Every layout
 * value and callback is passed through unchanged.
 */
package app.video

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VideoDrawerSheet(
    topPadding: Float,
    startIndex: Int,
    itemCount: Int,
    bottomPadding: Float,
    spacing: Float,
    onFirstAction: (Float) -> Unit,
    onSecondAction: (Int) -> Unit,
    onThirdAction: (Int) -> Unit,
    onFourthAction: (Float) -> Unit,
    onFifthAction: (Float) -> Unit
) {
    // requiredWidth forces 340dp even when the parent offers more or less space. The 0.96
    // background alpha lets whatever lies behind the drawer show faintly.
    ModalDrawerSheet(
        modifier = Modifier.fillMaxHeight().requiredWidth(340.dp),
        drawerContainerColor = MaterialTheme.colorScheme.background.copy(alpha = 0.96f),
        drawerContentColor = MaterialTheme.colorScheme.onBackground
    ) {
        // Arguments are passed by position, so their order must match the callee's parameter
        // order. Swapping two callbacks of the same type would still compile but would connect
        // them to the wrong actions.
        subtitleSettingsDrawerContent(
            topPadding,
            startIndex,
            itemCount,
            bottomPadding,
            spacing,
            onFirstAction,
            onSecondAction,
            onThirdAction,
            onFourthAction,
            onFifthAction
        )
    }
}

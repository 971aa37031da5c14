package app.ui.player

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable

private class SwitchableComposableLambda(
    private val kind: Int,
    private val content: Any
) {
    /**
     * content must be a DatePickerState when called in a ColumnScope, or the cast throws.
     */
    @Composable
    operator fun ColumnScope.invoke() {
            DatePicker(state = (content as DatePickerState), showModeToggle = false)
    }

    @Composable
    operator fun LazyItemScope.invoke() {
            // content must be an ArrayList here. A list of three renders "Solicitudes (3)".
            sectionLabel(
                "Solicitudes (" + (content as java.util.ArrayList<*>).size + ")"
            )
    }
}

/*
 * A single composable slot lambda renders either a date picker or a requests header, chosen by
 * kind. The untyped content is cast to whatever type that branch needs.
 */
package app.ui.player

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import friends.screens.SectionLabel
import friends.screens.SlotContent

internal class SwitchableComposableLambda(
    private val kind: Int,
    private val content: Any
) : Function3<Any?, Composer, Int, Unit> {
    // Kind 0 fills a ColumnScope slot and kind 1 a LazyColumn item; neither body reads its scope.
    private val body = SlotContent { if (kind == 0) datePicker() else requestsHeader() }

    /**
     * Passes the scope, composer and changed flags unchanged to body.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = body.invoke(scope, composer, changed)

    @Composable
    private fun datePicker() {
            // When kind is 0, content must be a DatePickerState, or the cast throws
            // ClassCastException.
            DatePicker(state = (content as DatePickerState), showModeToggle = false)
    }

    @Composable
    private fun requestsHeader() {
            // When kind is 1, content must be an ArrayList, and its size goes in the label: three
            // items give "Solicitudes (3)".
            SectionLabel(
                "Solicitudes (" + (content as java.util.ArrayList<*>).size + ")"
            )
    }
}

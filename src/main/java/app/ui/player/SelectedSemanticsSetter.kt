/*
 * Semantics block that marks a node as selected or not, using the value fixed at construction.
 */
package app.ui.player

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

internal class SelectedSemanticsSetter(private val selected: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.selected = selected
    }
}

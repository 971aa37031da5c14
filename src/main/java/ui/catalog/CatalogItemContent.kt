/*
 * Adapts one lazy-list item into a CatalogHero call. It reads three state lists, so the item
 * recomposes when any of them changes, and it routes clicks through a remembered
 * ConditionalClickAction.
 */
package ui.catalog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.main.ConditionalClickAction

class CatalogItemContent(
    val items: List<*>,
    val flag: Boolean,
    val onClick: () -> Unit,
    val primaryItems: State<List<*>>,
    val secondaryItems: State<List<*>>,
    val selectedItems: MutableState<List<*>>,
    val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(p0: LazyItemScope) {
        // Reading each .value here subscribes this composition to that state.
        val verdict: List<*> = (this.primaryItems).value
        val selected: List<*> = (this.secondaryItems).value
        val comment: List<*> = (this.selectedItems).value
        val value = with(p0) { Modifier.fillParentMaxWidth() }
        // Rebuilt only when flag or onClick change; expanded is always the same state object, so
        // it is not a key.
        val rememberedIndex1ClickAction = remember(
            this.flag,
            this.onClick
        ) { ConditionalClickAction(this.flag, this.onClick, this.expanded, 1) }
        // Argument order matters: the secondary list comes before the action, and the selected
        // list comes after the modifier.
        CatalogHero(
            this.items,
            verdict,
            selected,
            rememberedIndex1ClickAction,
            value,
            comment,
            this.flag,
        )
    }
}

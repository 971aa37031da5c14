/*
 * Draws one row of a category list inside a reorderable collection, in one of two modes chosen by
 * editable. In edit mode the row shows a drag handle, the category name and a button that runs
 * onPrimaryAction through HideCategoryAction. Otherwise it shows the name and a Switch driven by
 * category.isVisible. Custom categories that have both move callbacks also get an overflow menu,
 * whose open flag is one remembered MutableState shared by the open action, the dismiss action and
 * the menu content. Each row ends with a divider.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R
import app.ui.theme.AppColors
import app.catalog.CategoryVisibility
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Ítem de una categoría en el panel de ocultación.
 *
 * - [editable] = `true` → modo edición: handle arrastrable + botón de acción.
 * - [editable] = `false` → modo aplicado: sin handle, toggle visible/oculta.
 *   Para categorías personalizadas, muestra además un menú desplegable.
 */
class HiddenCategoryItemContent(
    private val editable: Boolean,
    private val category: CategoryVisibility,
    private val onPrimaryAction: ValueCallback,
    private val onMoveUp: ValueCallback?,
    private val onMoveDown: ValueCallback?,
    private val onToggleVisibility: ValueCallback,
) : ItemContent {
    @Composable
    override fun invoke(
        scope: ReorderableCollectionItemScope,
        isDragging: Boolean,
    ) {
        // The name and categoryId come from this nested object, while the visibility flag is read
        // from the wrapper category itself.
        val liveCategory = category.category
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (editable) {
                    // The handle's modifier is built by applyComposedAlt from the item's
                    // reorderable scope and a 36dp size, so the scope reaches whatever that helper
                    // attaches to the icon.
                    Icon(
                        Icons.Default.DragHandle,
                        contentDescription = stringResource(R.string.hidden_cd_drag),
                        modifier = applyComposedAlt(scope, Modifier.size(36.dp)),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(Modifier.width(8.dp))
                }
                // weight(1f) gives the name all width left over after the fixed-size controls,
                // which pushes the trailing button, menu or switch to the row's end.
                Text(
                    text = liveCategory.name,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.SemiBold,
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.weight(1f),
                )
                if (editable) {
                    // Keyed on onPrimaryAction and category, so the same action object is reused
                    // across recompositions and a new one is built only when either input changes.
                    val hideAction =
                        remember(onPrimaryAction, category) {
                            HideCategoryAction(onPrimaryAction, category, 0)
                        }
                    IconButton(onClick = hideAction) {
                        Icon(Icons.Default.VisibilityOff, contentDescription = null)
                    }
                }
                // This branch tests the opposite of the one above, so a row shows either the edit
                // controls or the menu and switch, never both.
                if (!editable) {
                    val categoryId = liveCategory.categoryId
                    // A null id counts as not custom, and the prefix match is case-sensitive:
                    // "__custom__x" matches, "__Custom__x" does not.
                    val isCustom = categoryId != null && categoryId.startsWith("__custom__", ignoreCase = false)
                    if (isCustom) {
                        // The nullable properties are copied into locals so they smart-cast to
                        // non-null inside these checks. The menu appears only when both move
                        // callbacks exist.
                        val menuUp = onMoveUp
                        if (menuUp != null) {
                            val menuDown = onMoveDown
                            if (menuDown != null) {
                                // This flag is remembered without keys, so it starts false and
                                // keeps its value across recompositions of this row.
                                val menuExpanded = remember { mutableStateOf(false) }
                                Box(contentAlignment = Alignment.TopStart) {
                                    val openMenu = remember { HiddenCategoriesSection.StateSetterAction(menuExpanded, 2) }
                                    IconButton(onClick = openMenu) {
                                        Icon(Icons.Default.MoreVert, contentDescription = null)
                                    }
                                    // Reading .value here subscribes this scope, so the
                                    // DropdownMenu recomposes open or closed whenever the actions
                                    // change the flag.
                                    val menuExpanded2 = menuExpanded.value
                                    val dismissMenu = remember { HiddenCategoriesSection.StateSetterAction(menuExpanded, 3) }
                                    // Placing the menu in the same Box as its button anchors the
                                    // popup to that button.
                                    DropdownMenu(
                                        expanded = menuExpanded2,
                                        onDismissRequest = dismissMenu,
                                        modifier = Modifier.background(AppColors.menuBackground),
                                        content = HiddenCategoriesSection.CategoryMenuContent(menuUp, category, menuDown, menuExpanded)
                                    );
                                }
                            }
                        }
                    }
                    // The Switch holds no state of its own. A tap only calls the toggle action,
                    // and the switch moves once a category with an updated isVisible is passed in.
                    val isVisible = category.isVisible
                    // Keyed on the callback and the category, so each new category value gets a
                    // fresh toggle action bound to it.
                    val toggle = remember(onToggleVisibility, category) {
                        HiddenCategoriesSection.IndexedItemLambda(onToggleVisibility, category, 7)
                    }
                    // The thumb is white in both states, and the unchecked border is transparent,
                    // so only the track colour marks on versus off.
                    Switch(
                        checked = isVisible,
                        onCheckedChange = toggle,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = MaterialTheme.colorScheme.primary,
                            uncheckedThumbColor = Color.White,
                            uncheckedTrackColor = MaterialTheme.colorScheme.surfaceVariant,
                            uncheckedBorderColor = Color.Transparent,
                        ),
                    )
                }
            }
            // The divider uses surfaceVariant at half opacity and separates each row from the
            // next.
            HorizontalDivider(
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
            )
        }
    }
}

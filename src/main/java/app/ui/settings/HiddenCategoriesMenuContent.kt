/*
 * Builds the action entries of a hidden category's dropdown. It acts only through the state
 * holders and callbacks it receives, so the caller owns and observes every value it changes.
 * Content reads selectedIndex, selectedFilter and selectedLabel while composing, so the menu
 * recomposes when they change. Every entry first sets dialogVisible to false and then does its own
 * work: clearing selectedCategory, toggling selectedFilter for categoryId, or passing the current
 * label to one of the two callbacks.
 */
package app.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FormatListBulleted
import androidx.compose.material.icons.filled.Rule
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dortedor.lovercast.R

/**
 * Contenido del dropdown de una tarjeta de categoría oculta.
 */
internal class HiddenCategoriesMenuContent(
    private val categoryId: Long,
    private val selectedIndex: MutableIntState,
    private val dialogVisible: MutableState<Boolean>,
    private val selectedCategory: MutableState<Long?>,
    private val selectedFilter: MutableState<Long?>,
    private val selectedLabel: MutableState<String?>,
    private val onFirstOption: (String) -> Unit,
    private val onSecondOption: (String) -> Unit,
    ) {
    /**
     * Declared on ColumnScope, so it can only be called from a column receiver such as a
     * DropdownMenu content lambda, where the entries stack in the order written here.
     */
    @Composable
    fun ColumnScope.Content() {
        // La primera opción solo se ofrece cuando el índice seleccionado es 0.
        val isHiddenNow = selectedIndex.intValue == 0
        // With any other index only three entries appear, and each of the rest moves up one place.
        if (isHiddenNow) {
            // Closing the menu and clearing selectedCategory is all this entry does; selectedIndex
            // and selectedFilter are left unchanged.
            DropdownMenuItem(
                text = {
                    Text(stringResource(R.string.sources_show_category))
                },
                onClick = {
                    dialogVisible.value = false
                    selectedCategory.value = null
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Visibility,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.size(18.dp),
                    )
                },
            )
        }
        // The label depends on selectedFilter, and a tap toggles selectedFilter between this
        // category and null to match the text shown.
        DropdownMenuItem(
            text = {
                // El texto depende de si el filtro seleccionado es el de esta categoría.
                if (selectedFilter.value == categoryId) {
                    // Example with categoryId 5: if selectedFilter is 5, this text shows and a tap
                    // sets it to null; if it is 3 or null, the other text shows and a tap sets it
                    // to 5.
                    Text(stringResource(R.string.sources_show_all_filters))
                } else {
                    // This branch also covers a null filter, so a category with no filter set
                    // shows this label.
                    Text(stringResource(R.string.sources_hide_category_filters))
                }
            },
            onClick = {
                dialogVisible.value = false
                selectedFilter.value = if (selectedFilter.value == categoryId) null else categoryId
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.FormatListBulleted,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(18.dp),
                )
            },
        )
        // When selectedLabel is null, the tap still closes the menu but onFirstOption is not
        // called, and nothing tells the user.
        DropdownMenuItem(
            text = {
                Text(stringResource(R.string.sources_autohide_enable))
            },
            onClick = {
                dialogVisible.value = false
                selectedLabel.value?.let { onFirstOption(it) }
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Rule,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(18.dp),
                )
            },
        )
        // Follows the same null rule as the entry above but calls onSecondOption; the two label
        // entries share the Rule icon and differ only in text and callback.
        DropdownMenuItem(
            text = {
                Text(stringResource(R.string.hidden_show_all_f))
            },
            onClick = {
                dialogVisible.value = false
                selectedLabel.value?.let { onSecondOption(it) }
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Filled.Rule,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.size(18.dp),
                )
            },
        )
    }
}

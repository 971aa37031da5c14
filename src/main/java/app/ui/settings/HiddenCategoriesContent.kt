/*
 * Lays out a settings screen with a tab row above a content area that shows one of three
 * reorderable category lists. All state comes in through the constructor, so the caller owns it.
 * The tab row writes the chosen tab into selectedIndex, and the three CatalogTabState holders feed
 * the lists. Each list sends clicks, moves and hide toggles to the CategoriesViewModel methods for
 * its own side.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.catalog.CategoriesViewModel
import app.catalog.CatalogTabState
import app.ui.theme.AppColors

class HiddenCategoriesContent(
    private val isEditing: Boolean,
    private val tintColor: Color,
    private val selectedIndex: MutableIntState,
    private val selectedItems: MutableState<Set<Int>>,
    private val hiddenCategories: MutableState<Boolean>,
    private val viewModel: CategoriesViewModel,
    private val listState: LazyListState,
    private val leftState: State<CatalogTabState>,
    private val pendingEdit: MutableState<Int?>,
    private val pendingDelete: MutableState<Int?>,
    private val centerState: State<CatalogTabState>,
    private val rightState: State<CatalogTabState>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tab labels come from each category's string resource, so tab order follows
            // SettingsCategory.categories. The click handler is rebuilt only when isEditing
            // changes, and it writes the tapped index into selectedIndex. For example, if TV were
            // at index 0 of three, editing would lock tabs {1, 2}.
            tabSelector(
                tabs = SettingsCategory.categories.map { stringResource(it.label) },
                selectedIndex = selectedIndex.intValue,
                onTabSelected = remember(isEditing) { { index: Int -> selectedIndex.intValue = index } },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                // While editing, every tab except TV is locked.
                lockedTabs = if (isEditing) SettingsCategory.categories.indices
                    .filter { SettingsCategory.categories[it] != SettingsCategory.TV }
                    .toSet()
                else emptySet(),
                tabColors = listOf(tintColor, AppColors.secondaryAccent, AppColors.tertiaryAccent),
            )

            // A weight of 1 gives this box all the height left under the tab row, so the list
            // fills the rest of the column.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // Index 0, 1 and 2 pick the left, center and right lists. Any other value falls
                // through to PlaceholderContent.
                when (selectedIndex.intValue) {
                    // The value of hiddenCategories, not the class's isEditing, switches this list
                    // into editing mode. The view-model handlers are remembered with viewModel as
                    // the key, so they stay the same instances across recompositions. The edit and
                    // delete handlers only store the id in pendingEdit or pendingDelete for the
                    // caller to act on.
                    0 -> reorderableCategoriesList(
                        state = leftState.value,
                        onCategoryClick = remember(viewModel) { { id: Int -> viewModel.onLeftCategoryClick(id) } },
                        isEditing = hiddenCategories.value,
                        onMove = remember(viewModel) { { from: Int, to: Int -> viewModel.moveLeft(from, to) } },
                        onToggleHidden = remember(viewModel) { { id: Int -> viewModel.toggleLeftHidden(id) } },
                        onEditCategory = remember { { id: Int -> pendingEdit.value = id } },
                        onDeleteCategory = remember { { id: Int -> pendingDelete.value = id } },
                        lazyListState = listState,
                    )
                    // Unlike tab 0, this list gets no edit, delete or lazyListState arguments, so
                    // it uses the parameter defaults of reorderableCategoriesList.
                    1 -> reorderableCategoriesList(
                        state = centerState.value,
                        onCategoryClick = remember(viewModel) { { id: Int -> viewModel.onCenterCategoryClick(id) } },
                        isEditing = hiddenCategories.value,
                        onMove = remember(viewModel) { { from: Int, to: Int -> viewModel.moveCenter(from, to) } },
                        onToggleHidden = remember(viewModel) { { id: Int -> viewModel.toggleCenterHidden(id) } },
                    )
                    2 -> reorderableCategoriesList(
                        state = rightState.value,
                        onCategoryClick = remember(viewModel) { { id: Int -> viewModel.onRightCategoryClick(id) } },
                        isEditing = hiddenCategories.value,
                        onMove = remember(viewModel) { { from: Int, to: Int -> viewModel.moveRight(from, to) } },
                        onToggleHidden = remember(viewModel) { { id: Int -> viewModel.toggleRightHidden(id) } },
                    )
                    else -> PlaceholderContent()
                }
            }
        }
    }
}

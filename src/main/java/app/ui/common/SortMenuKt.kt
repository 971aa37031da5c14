package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun SortMenu(
    sortOrder: SortOrder,
    onSelect: ValueCallback,
    accentColor: Color,
    modifier: Modifier = Modifier,
    showYearSorts: Boolean = true,
    iconBackgroundColor: Color = Color.White,
    showCrossfadeContent: ItemContent? = null
) {
    // Plain remember, not rememberSaveable, so an open menu closes after a configuration change.
    // The same state object goes to SortMenuContent.
    val expanded = remember { mutableStateOf(false) }
    Box(contentAlignment = Alignment.TopStart) {
        IconButton(onClick = { expanded.setExpanded(true) }) {
            SortMenuIcon(
                sortOrder = sortOrder,
                accentColor = accentColor,
                iconBackgroundColor = iconBackgroundColor
            )
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.setExpanded(false) },
            modifier = Modifier.background(AppColors.surface)
        ) {
            SortMenuContent(
                showYearSorts = showYearSorts,
                sortOrder = sortOrder,
                accentColor = accentColor,
                onSortOrderChange = onSelect,
                showCrossfadeContent = showCrossfadeContent,
                expanded = expanded
            )
        }
    }
}

private fun MutableState<Boolean>.setExpanded(isExpanded: Boolean) {
    value = isExpanded
}

@Composable
private fun SortItem(
    textResId: Int,
    icon: ImageVector,
    selected: Boolean,
    selectedColor: Color,
    onClick: Action
) {
    DropdownMenuItem(
        text = { SortItemLabel(textResId, selected, selectedColor) },
        onClick = onClick,
        leadingIcon = { Icon(icon, contentDescription = null, tint = selectedColor) },
        trailingIcon = if (selected) {
            { SortCheckIcon(selectedColor) }
        } else {
            // A null trailing icon leaves the slot empty on items that are not selected.
            null
        }
    )
}

// Each sort order picks one of the list comparators by its index; the first order keeps the list as it is.
fun List<Any>.sortByOrder(order: SortOrder): List<Any> = when (order.ordinal) {
    0 -> this
    1 -> sortedWith(ListSortComparator(0))
    2 -> sortedWith(ListSortComparator(5))
    3 -> sortedWith(ListSortComparator(6))
    4 -> sortedWith(ListSortComparator(1))
    5 -> sortedWith(ListSortComparator(7))
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Same ordinal mapping as sortByOrder, but it uses a different set of comparator indices. Ordinal
 * 0 returns this same list. A SortOrder with more than six constants would throw.
 */
fun List<Any>.sortByOrderSecondary(order: SortOrder): List<Any> = when (order.ordinal) {
    0 -> this
    1 -> sortedWith(ListSortComparator(2))
    2 -> sortedWith(ListSortComparator(8))
    3 -> sortedWith(ListSortComparator(9))
    4 -> sortedWith(ListSortComparator(3))
    5 -> sortedWith(ListSortComparator(10))
    else -> throw NoWhenBranchMatchedException()
}

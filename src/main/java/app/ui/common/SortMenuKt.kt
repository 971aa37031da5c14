/*
 * Draws a sort dropdown: an icon button opens a menu whose items come from SortMenuContent. Two
 * list extensions turn a chosen SortOrder into an ordering. The expanded flag is remembered
 * locally and also handed to the content. Both extensions choose their comparator from the order's
 * ordinal, so the position of each constant in SortOrder decides which comparator applies.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R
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
    onSelect: (SortOrder) -> Unit,
    accentColor: Color,
    modifier: Modifier = Modifier,
    showYearSorts: Boolean = true,
    iconBackgroundColor: Color = Color.White,
    showCrossfadeContent: (@Composable ColumnScope.(() -> Unit) -> Unit)? = null
) {
    // Remembered per call site, so the open state survives recomposition but starts closed each
    // time SortMenu enters the composition.
    val expanded = remember { mutableStateOf(false) }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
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
            // The accent is passed as its packed color bits converted to Long, and the returned
            // content is invoked with the menu's ColumnScope as receiver.
            SortMenuContent(
                sortOrder = sortOrder,
                accentColor = accentColor.value.toLong(),
                onSortChange = onSelect,
                showYearSorts = showYearSorts,
                extraContent = showCrossfadeContent,
                expanded = expanded
            ).invoke(this)
        }
    }
}

/** The menu's icon; any order other than DEFAULT tints it with the accent. */
@Composable
private fun SortMenuIcon(sortOrder: SortOrder, accentColor: Color, iconBackgroundColor: Color) {
    Icon(
        Icons.Filled.MoreVert,
        stringResource(R.string.actor_cd_sort),
        tint = if (sortOrder != SortOrder.DEFAULT) accentColor else iconBackgroundColor
    )
}

/** A sort item's label: the selected one in [selectedColor] and SemiBold, the others white. */
@Composable
private fun SortItemLabel(textResId: Int, selected: Boolean, selectedColor: Color) {
    Text(
        stringResource(textResId),
        color = if (selected) selectedColor else Color.White,
        fontSize = 14.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
    )
}

/** The check mark beside the selected sort item. */
@Composable
private fun SortCheckIcon(tint: Color) {
    Icon(Icons.Filled.Check, null, Modifier.size(16.dp), tint = tint)
}

/**
 * Writing through value notifies readers of expanded, so the DropdownMenu opens or closes on the
 * next recomposition.
 */
private fun MutableState<Boolean>.setExpanded(isExpanded: Boolean) {
    value = isExpanded
}

/**
 * One menu row: the leading icon always takes selectedColor, while the label's color and weight
 * and the trailing check follow selected.
 */
@Composable
internal fun SortItem(
    textResId: Int,
    icon: ImageVector,
    selected: Boolean,
    selectedColor: Color,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        text = { SortItemLabel(textResId, selected, selectedColor) },
        onClick = onClick,
        leadingIcon = { Icon(icon, contentDescription = null, tint = selectedColor) },
        trailingIcon = if (selected) {
            { SortCheckIcon(selectedColor) }
        } else {
            // Unselected rows pass null, so no trailing slot is drawn.
            null
        }
    )
}

// Each sort order picks one of the list comparators by its index; the first order keeps the list as it is.
@Suppress("UNCHECKED_CAST")
fun <T : Any> List<T>.sortByOrder(order: SortOrder): List<T> = when (order.ordinal) {
    // Ordinal 0 returns the receiver itself, not a sorted copy.
    0 -> this
    // The cast is unchecked, so nothing here verifies that the comparator fits the element type T.
    1 -> sortedWith(ListSortComparator(0) as Comparator<T>)
    // For example, an order with ordinal 2 sorts with comparator 5; sortedWith returns a new list
    // and keeps equal elements in their original order.
    2 -> sortedWith(ListSortComparator(5) as Comparator<T>)
    3 -> sortedWith(ListSortComparator(6) as Comparator<T>)
    4 -> sortedWith(ListSortComparator(1) as Comparator<T>)
    5 -> sortedWith(ListSortComparator(7) as Comparator<T>)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Same ordinal mapping as sortByOrder, but with the series comparators. Ordinal
 * 0 returns this same list. A SortOrder with more than six constants would throw.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> List<T>.sortSeriesByOrder(order: SortOrder): List<T> = when (order.ordinal) {
    0 -> this
    // Ordinals 1 to 5 map to comparators 2, 8, 9, 3 and 10, so the same order uses a different
    // comparator here than in sortByOrder; ordinal 4, for instance, uses 3 instead of 1.
    1 -> sortedWith(ListSortComparator(2) as Comparator<T>)
    2 -> sortedWith(ListSortComparator(8) as Comparator<T>)
    3 -> sortedWith(ListSortComparator(9) as Comparator<T>)
    4 -> sortedWith(ListSortComparator(3) as Comparator<T>)
    5 -> sortedWith(ListSortComparator(10) as Comparator<T>)
    else -> throw NoWhenBranchMatchedException()
}

/*
 * Shows a bottom sheet that lists channel categories and reports the tapped category's id through
 * onSelect, then closes itself through onDismiss. The row whose id is "__favorites__" is drawn
 * above the scrolling list. Every other category goes into a LazyColumn, and that column's scroll
 * state is shared with a one-time effect that scrolls the current selection into view. Rows are
 * matched to the selection by categoryId. TealAccent reads the theme's primary color and provides
 * the highlight color for every row.
 */
package ui.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.LiveCategory
import com.dortedor.lovercast.R

/**
 * Bottom sheet for picking a channel category.
 *
 * [onSelect] is called with the tapped category id.
 * "Favorites" is pinned at the top, outside the scrollable list.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CategoryPickerSheet(
    categories: List<LiveCategory>,
    selectedCategory: LiveCategory?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open
    // resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Auto-scroll to the selected category on open.
    val listState = rememberLazyListState()
    // Keyed on Unit, so this runs once when the sheet enters composition. Later changes to
    // categories or selectedCategory do not scroll the list again.
    LaunchedEffect(Unit) {
        if (selectedCategory != null) {
            // The index is counted within the list minus Favorites, because that is what the
            // LazyColumn holds. Favorites maps to 0, the list top. An id not found gives -1 from
            // indexOfFirst, and then no scroll happens.
            val targetIdx =
                if (selectedCategory.categoryId == "__favorites__")
                    0
                else
                    categories.filter { it.categoryId != "__favorites__" }
                        .indexOfFirst { it.categoryId == selectedCategory.categoryId }
            if (targetIdx >= 0) {
                val viewportHeight = listState.layoutInfo.viewportSize.height.toFloat()
                val itemHeight = 60f // approximate height of a picker row
                // A negative offset pushes the target row down from the viewport top, and the
                // values are in pixels. Example: a 600px viewport gives -300 + 30 = -270, which
                // places the row about 270px down, near the middle.
                val centerOffset = (-viewportHeight / 2f + itemHeight / 2f).toInt()
                listState.scrollToItem(targetIdx, centerOffset)
            }
        }
    }

    // A transparent scrim leaves the screen behind the sheet undimmed.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface,
        scrimColor = Color.Transparent,
    ) {
        // ── Title bar ─────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.chan_pick_category),
                color = TealAccent,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f))

        // ── Pinned Favorites row ──────────────────────────────────────────────
        val favCat = categories.firstOrNull { it.categoryId == "__favorites__" }
        // firstOrNull pins only the first Favorites entry. The filter removes every entry with
        // that id from the scrolling list, so Favorites never appears twice.
        val scrollableCategories = categories.filter { it.categoryId != "__favorites__" }
        if (favCat != null) {
            // Selection is matched by id. A null selectedCategory matches no row, so nothing is
            // highlighted.
            val isFavSelected = favCat.categoryId == selectedCategory?.categoryId
            // A tap reports the id first and then dismisses, so any pick closes the sheet.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        if (isFavSelected) TealAccent.copy(alpha = 0.12f)
                        else androidx.compose.ui.graphics.Color.Transparent
                    )
                    .clickable { onSelect(favCat.categoryId); onDismiss() }
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (isFavSelected) TealAccent else MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    text = favCat.name,
                    modifier = Modifier.weight(1f),
                    color = if (isFavSelected) TealAccent else MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = if (isFavSelected) FontWeight.SemiBold else FontWeight.Normal,
                )
                // Only the selected row gets the check mark. Otherwise the Text's weight(1f) takes
                // the rest of the row.
                if (isFavSelected) {
                    Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = TealAccent,
                    )
                }
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f))
        }

        // ── Scrollable list (all except Favorites) ────────────────────────────
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f),
            state = listState,
        ) {
            // Keys are categoryIds, and LazyColumn requires keys to be unique. Two categories
            // sharing an id would fail at composition.
            items(
                items = scrollableCategories,
                key = { it.categoryId },
                contentType = { "category" },
            ) { cat ->
                val isSelected = cat.categoryId == selectedCategory?.categoryId
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            if (isSelected) TealAccent.copy(alpha = 0.12f)
                            else androidx.compose.ui.graphics.Color.Transparent
                        )
                        .clickable { onSelect(cat.categoryId); onDismiss() }
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = cat.name,
                        modifier = Modifier.weight(1f),
                        color = if (isSelected) TealAccent else MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    )
                    if (isSelected) {
                        Icon(
                            Icons.Filled.CheckCircle,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = TealAccent,
                        )
                    }
                }
                // The divider sits inside each item, so it scrolls with its row.
                HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f))
            }
            // Bottom spacer after the list
            item { Spacer(Modifier.height(72.dp)) }
        }
    }
}

/** Accent color taken from the current theme's primary color. */
val TealAccent: androidx.compose.ui.graphics.Color
    @Composable get() = MaterialTheme.colorScheme.primary

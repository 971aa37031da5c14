/*
 * Renders one entry of a lazy list or grid as a composable function object, picking it from items
 * by index. The private constructor stores loosely typed slots, and three public constructors fill
 * those slots and fix the mode for each layout. invoke casts each slot back to the type that its
 * mode's constructor put there. Only mode 1 reads the scope argument, which must be a
 * LazyItemScope.
 */
package ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.dortedor.lovercast.R
import app.model.AvailabilityAlert

import kotlin.enums.EnumEntries

import ui.modifier.roundedCorners
import ui.reorder.ReorderState
import ui.reorder.ReorderableRow
import app.search.ui.PlayerMode
import app.search.ui.SearchCounts
import ui.search.filterChip

/**
 * Item content for lazy lists and grids. [mode] picks the layout:
 * 0 = poster cell of the alerts grid, 1 = reorderable alert row,
 * anything else = player-mode filter chip.
 */
@Suppress("UNCHECKED_CAST")
class ItemContent2 private constructor(
    val mode: Int,
    val items: List<*>,
    val onItemClick: Function1<*, *>,
    val selectable: Boolean,
    val onToggle: Any,
    val predicate: Any,
) : @Composable (Any, Int) -> Unit {

    /**
     * Mode 0, poster cell: onItemClick becomes the long-press action and onToggle becomes the tap
     * action. predicate is read as isActive, for both the selection indicator and the active-alert
     * icon.
     */
    constructor(
        items: List<AvisoPoster>,
        selectable: Boolean,
        onItemClick: (AvisoPoster) -> Unit,
        onToggle: (AvisoPoster) -> Unit,
        predicate: (AvisoPoster) -> Boolean,
    ) : this(0, items, onItemClick, selectable, onToggle, predicate)

    /**
     * Mode 1, alert row: the ReorderState goes in the predicate slot. Both callbacks and
     * selectable are handed on to AlertRowContent.
     */
    constructor(
        items: List<AvailabilityAlert>,
        predicate: ReorderState,
        onItemClick: (AvailabilityAlert) -> Unit,
        selectable: Boolean,
        onToggle: (AvailabilityAlert) -> Unit,
    ) : this(1, items, onItemClick, selectable, onToggle, predicate)

    /**
     * Mode 2, filter chip: SearchCounts goes in the onToggle slot and the currently chosen
     * PlayerMode goes in predicate. onItemClick receives the tapped mode.
     */
    constructor(
        items: EnumEntries<PlayerMode>,
        onToggle: SearchCounts,
        predicate: PlayerMode,
        selectable: Boolean,
        onItemClick: (PlayerMode) -> Unit,
    ) : this(2, items, onItemClick, selectable, onToggle, predicate)

    @Composable
    override operator fun invoke(scope: Any, index: Int) {
        // The casts below hold only for the slots filled by the matching constructor. index must
        // lie within items, or the lookup throws during composition.
        when (mode) {
            0 -> {
                val item = items[index] as AvisoPoster
                val isActive = predicate as (AvisoPoster) -> Boolean
                val onClick = onToggle as (AvisoPoster) -> Unit
                // Selection overlay and long press only apply to items that can be selected.
                val selecting = selectable && !item.excludedFromSelection
                // Passing null to combinedClickable turns long press off for posters that cannot
                // be selected.
                val onLongClick: (() -> Unit)? = if (selecting) {
                    val onLongPress = onItemClick as (AvisoPoster) -> Unit
                    // remember is keyed on the handler and the item, so the same lambda survives
                    // recompositions until either of them changes.
                    remember(onLongPress, item) { { onLongPress(item) } }
                } else {
                    null
                }
                val onTap = remember(onClick, item) { { onClick(item) } }
                // An aspect ratio of 0.6666667 makes each cell 1.5 times as tall as it is wide.
                // For example, a cell 120 dp wide is 180 dp tall.
                Box(
                    Modifier
                        .aspectRatio(0.6666667f)
                        .roundedCorners(8)
                        .background(CardBackground)
                        .combinedClickable(onLongClick = onLongClick, onClick = onTap)
                ) {
                    AsyncImage(
                        model = item.imageUrl,
                        contentDescription = item.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // While selecting, a 70% black scrim dims the poster, and the indicator shows
                    // isActive(item) as its checked state.
                    if (selecting) {
                        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)))
                        SelectionIndicator(isActive(item), Modifier.align(Alignment.Center), 28.dp)
                    }
                    // The badge and the active-alert icon are both hidden during selection, so
                    // only the scrim and the indicator show.
                    if (!selecting) {
                        AvailabilityBadge(item.badge, Modifier.align(Alignment.TopEnd).padding(6.dp))
                    }
                    if (isActive(item) && !selecting) {
                        Icon(
                            Icons.Filled.NotificationsActive,
                            stringResource(R.string.avisos_cd_alert_active),
                            Modifier.align(Alignment.TopStart).padding(6.dp).size(22.dp),
                            accentColor(),
                        )
                    }
                }
            }
            1 -> {
                val alert = items[index] as AvailabilityAlert
                // The cast of scope to LazyItemScope requires mode 1 rows to be emitted from a
                // lazy list item. alert.key is passed as the row's key.
                ReorderableRow(
                    scope as LazyItemScope,
                    predicate as ReorderState,
                    alert.key,
                    null,
                    false,
                    null,
                    AlertRowContent(
                        onItemClick as (AvailabilityAlert) -> Unit,
                        alert,
                        selectable,
                        onToggle as (AvailabilityAlert) -> Unit,
                    ),
                )
            }
            else -> {
                val playerMode = items[index] as PlayerMode
                val counts = onToggle as SearchCounts
                // Ordinals map to the counts out of order: 0 reads fourth, 1 reads first, 2 reads
                // second and 3 reads third. For example, a mode with ordinal 2 shows
                // counts.second. A fifth enum entry would throw.
                val count = when (playerMode.ordinal) {
                    0 -> counts.fourth
                    1 -> counts.first
                    2 -> counts.second
                    3 -> counts.third
                    else -> throw NoWhenBranchMatchedException()
                }
                // predicate holds the chosen mode, so when all entries are rendered, exactly one
                // chip shows as selected.
                val isSelected = playerMode == predicate as PlayerMode
                // Here selectable serves as the TV-hint switch, and it affects only the
                // PlayerMode.TV chip.
                val isTvHint = selectable && playerMode == PlayerMode.TV
                val onSelect = onItemClick as (PlayerMode) -> Unit
                val onClick = remember(onSelect, playerMode) { { onSelect(playerMode) } }
                filterChip(playerMode, count, isSelected, onClick, isTvHint)
            }
        }
    }
}

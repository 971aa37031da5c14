/*
 * Adds catalog entries and devices as rows of Compose lazy lists and grids. Each of the four item
 * builders emits one row per pair, keyed by the pair's first string. It renders that row through
 * ListItemContent with the shared click, action, haptic, focus, expanded and header state, and
 * appends a footer when asked. The grid builders stretch that footer across every column.
 * deviceItems lays out an optional TV section with its own headers and empty hint, followed by the
 * mobile rows read from a State.
 */
package ui.genres

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.favorites.ui.ListItemContent
import app.recording2.RecordingManager
import app.sync.CatalogLibraryStore
import app.ui.common.DeviceController

/**
 * Rows are keyed by the pair's first string, and lazy-list keys must be unique, so two pairs
 * sharing a first value cannot both be shown.
 */
private fun LazyListScope.feedItems(
    items: List<Pair<String, String>>,
    onItemClick: (Pair<String, String>) -> Unit,
    itemAction: ItemContent,
    haptic: HapticFeedback,
    itemTvFocus: CatalogLibraryStore,
    expandedState: MutableState<Pair<String, String>?>,
    headerVisible: State<Boolean>,
    showFooter: Boolean,
) {
    // The arguments are positional: count, key, contentType (null for every row, so all rows share
    // one type), then the row content.
    items(
        items.size,
        { items[it].first },
        { null },
        { idx ->
            val item = items[idx]
            // idx runs from 0 to items.size minus 1, so the lookup stays within the list captured
            // above.
            ListItemContent(item, onItemClick, itemAction, haptic, itemTvFocus, expandedState, headerVisible)
        },
    )
    // The footer is added after all rows with no key of its own, so it always comes last.
    if (showFooter) {
        item { FooterItem() }
    }
}

/**
 * Builds the same rows and footer as feedItems, under its own name.
 */
private fun LazyListScope.genresFeedItems(
    items: List<Pair<String, String>>,
    onItemClick: (Pair<String, String>) -> Unit,
    itemAction: ItemContent,
    haptic: HapticFeedback,
    itemTvFocus: CatalogLibraryStore,
    expandedState: MutableState<Pair<String, String>?>,
    headerVisible: State<Boolean>,
    showFooter: Boolean,
) {
    items(
        items.size,
        { items[it].first },
        { null },
        { idx ->
            val item = items[idx]
            ListItemContent(item, onItemClick, itemAction, haptic, itemTvFocus, expandedState, headerVisible)
        },
    )
    if (showFooter) {
        item { FooterItem() }
    }
}

private fun LazyGridScope.feedGridItems(
    items: List<Pair<String, String>>,
    onItemClick: (Pair<String, String>) -> Unit,
    itemAction: ItemContent,
    haptic: HapticFeedback,
    itemTvFocus: CatalogLibraryStore,
    expandedState: MutableState<Pair<String, String>?>,
    headerVisible: State<Boolean>,
    showFooter: Boolean,
) {
    // Grid arguments are positional: count, key, span (null gives each row a single cell),
    // contentType and content.
    items(
        items.size,
        { items[it].first },
        null,
        { null },
        { idx ->
            val item = items[idx]
            ListItemContent(item, onItemClick, itemAction, haptic, itemTvFocus, expandedState, headerVisible)
        },
    )
    if (showFooter) {
        // Footer spans the full grid width
        item(span = { GridItemSpan(maxLineSpan) }) { FooterItem() }
    }
}

/**
 * Builds the same grid rows and full-width footer as feedGridItems.
 */
private fun LazyGridScope.genresGridItems(
    items: List<Pair<String, String>>,
    onItemClick: (Pair<String, String>) -> Unit,
    itemAction: ItemContent,
    haptic: HapticFeedback,
    itemTvFocus: CatalogLibraryStore,
    expandedState: MutableState<Pair<String, String>?>,
    headerVisible: State<Boolean>,
    showFooter: Boolean,
) {
    items(
        items.size,
        { items[it].first },
        null,
        { null },
        { idx ->
            val item = items[idx]
            ListItemContent(item, onItemClick, itemAction, haptic, itemTvFocus, expandedState, headerVisible)
        },
    )
    if (showFooter) {
        // Footer spans the full grid width
        item(span = { GridItemSpan(maxLineSpan) }) { FooterItem() }
    }
}

/**
 * The fixed keys hdr_tv, hdr_mobile and mobile_empty share one key space with the device ids, so
 * every id must differ from them and from each other.
 */
private fun LazyListScope.deviceItems(
    showTvSection: Boolean,
    tvDevices: List<DeviceInfo>,
    selectedDevice: MutableState<DeviceInfo?>,
    mobileDevices: State<List<DeviceInfo>>,
    onDeviceClick: (DeviceInfo) -> Unit,
    connectedDevice: State<DeviceInfo?>,
    recordingManager: RecordingManager,
    deviceController: DeviceController,
) {
    // The TV section and the mobile header are only shown when enabled;
    // the mobile rows always follow.
    if (showTvSection) {
        item(key = "hdr_tv") { TvSectionHeader() }
        // TV rows are keyed by device id, and each row receives the shared selectedDevice state.
        items(
            tvDevices.size,
            { tvDevices[it].id },
            { null },
            { idx -> TvDeviceRow(tvDevices[idx], selectedDevice) },
        )
        item(key = "hdr_mobile") { MobileSectionHeader() }
        // The empty hint appears only inside the TV section; with that section hidden and no
        // mobile devices, nothing at all is emitted.
        if (mobileDevices.value.isEmpty()) {
            item(key = "mobile_empty") { MobileEmptyHint() }
        }
    }
    // The list is read once here, so the count, keys and rows below all come from the same
    // snapshot.
    val mobile = mobileDevices.value
    items(
        mobile.size,
        { mobile[it].id },
        { null },
        { idx -> MobileDeviceRow(mobile[idx], onDeviceClick, connectedDevice, recordingManager, deviceController) },
    )
}

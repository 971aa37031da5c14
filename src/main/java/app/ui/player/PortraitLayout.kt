/*
 * Builds the portrait player screen: a 16:9 video area, then a header, a scrolling category row, a
 * tab-switched body (channel list, two program guide views, alerts) and a tab bar, with sheets and
 * dialogs on top. Its state comes from three view models collected as Compose state, plus
 * remembered local values that decide which sheet or dialog is visible. The channel options sheet,
 * backup dialog and group picker hand a target channel to one another by setting each other's
 * nullable state. Playing a channel always goes out through onSubtitle, while categories,
 * favorites, groups and alerts go through the PlayerViewModel.
 */
package app.ui.player

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.MainActivity
import dialogs.BackupChannelDialog
import ui.channels.CategoryPickerSheet
import dialogs.ChannelMenuSheet
import groups.GroupPickerDialog
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.Category
import model.Channel
import model.ProgramAlert
import org.koin.compose.viewmodel.koinViewModel
import preferences.ChannelPreferences
import reorder.rememberReorderableList
import viewmodel.CategoriesLoaded
import viewmodel.CategoriesViewModel
import viewmodel.ChannelsLoaded
import viewmodel.ChannelsLoading
import viewmodel.EpgViewModel

@Composable
fun PortraitLayout(
    player: ExoPlayer,
    title: String,
    autoPlay: Boolean,
    showControls: Boolean,
    showTimeline: Boolean,
    showVolume: Boolean,
    fullscreen: Boolean,
    onBack: () -> Unit,
    muted: Boolean,
    item: Channel?,
    subtitle: String?,
    description: String?,
    isLive: Boolean,
    quality: Int,
    viewModel: PlayerViewModel,
    stateSource: CategoriesViewModel = koinViewModel(),
    settings: EpgViewModel = koinViewModel(),
    minWidth: Float,
    minHeight: Int,
    aspectRatio: Int,
    minHeightF: Float,
    onQuality: (Int) -> Unit,
    onProgress: (Int) -> Unit,
    onPlay: (Int) -> Unit,
    onPause: (Float) -> Unit,
    onSeek: () -> Unit,
    onMute: () -> Unit,
    onFullscreen: () -> Unit,
    onSettings: () -> Unit,
    onSubtitle: (Channel) -> Unit,
    onCast: () -> Unit,
    onRecord: () -> Unit,
    onAlerts: () -> Unit,
    onSearch: (Int) -> Unit,
    onDismiss: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onEmbeddedLoaded: () -> Unit,
    onEmbeddedClosed: () -> Unit,
    onVideoSizeChanged: (Float) -> Unit
) {
    // The cast throws ClassCastException if this composable is hosted by any other activity; the
    // activity is needed later to set requestedOrientation.
    val context = LocalContext.current as MainActivity
    // Coroutines launched from click handlers below, such as menu data loading and the orientation
    // change, run in this scope and are cancelled when the layout leaves composition.
    val scope = rememberCoroutineScope()
    // Remembered once with the application context, so the same instance serves every backup read
    // and write below.
    val channelPreferences = remember { ChannelPreferences(context.applicationContext) }

    // read state
    val channelsState by viewModel.channelsState.collectAsState()
    // Categories come from CategoriesViewModel, while channels and the selected category come from
    // PlayerViewModel; the two are combined below.
    val categoriesState by stateSource.categoriesState.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val favoriteIds by viewModel.favoriteIds.collectAsState()
    val programs by settings.programs.collectAsState()
    val alerts by viewModel.alerts.collectAsState()

    // Any channel state other than ChannelsLoaded yields an empty list, so index lookups and the
    // list below simply find nothing.
    val channels = (channelsState as? ChannelsLoaded)?.channels ?: emptyList()
    // Same fallback for categories: until CategoriesLoaded arrives, the row, picker and favorites
    // fallback all see an empty list.
    val categories = (categoriesState as? CategoriesLoaded)?.categories ?: emptyList()

    // The tab is local UI state, so it starts again at CHANNELS whenever this composable is
    // removed and recreated.
    var currentTab by remember { mutableStateOf(PlayerTab.CHANNELS) }
    val haptic = LocalHapticFeedback.current

    // Channel whose options sheet is open
    var menuChannel by remember { mutableStateOf<Channel?>(null) }
    // Category ids and favorite flag of menuChannel, filled by openChannelMenu through suspending
    // view model calls.
    var menuCategoryIds by remember { mutableStateOf<List<String>>(emptyList()) }
    var menuIsFavorite by remember { mutableStateOf(false) }
    // Sets the target first so the sheet opens at once, then fetches its category ids and favorite
    // flag in a coroutine.
    val openChannelMenu: (Channel) -> Unit = { channel ->
        menuChannel = channel
        scope.launch {
            menuCategoryIds = viewModel.categoryIdsOf(channel)
            menuIsFavorite = viewModel.isFavorite(channel)
        }
    }
    // Long press in the list adds haptic feedback before opening the same menu as the options
    // button.
    val onChannelLongPress: (Channel) -> Unit = { channel ->
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        openChannelMenu(channel)
    }
    // Channel whose backup picker dialog is open; set from the menu sheet and cleared on confirm
    // or dismiss.
    var backupDialogChannel by remember { mutableStateOf<Channel?>(null) }
    var menuBackupEnabled by remember { mutableStateOf(false) }
    // Backup switch state and chosen backup id for menuChannel, copied from ChannelPreferences so
    // the sheet does not read storage on each recomposition.
    var menuBackupChannelId by remember { mutableStateOf<String?>(null) }

    // Keyed on the id and on backupDialogChannel, so the values are reread when another channel's
    // menu opens and again when the backup dialog opens or closes. With no menu open it returns
    // without touching them.
    LaunchedEffect(menuChannel?.id, backupDialogChannel) {
        val channel = menuChannel ?: return@LaunchedEffect
        menuBackupEnabled = channelPreferences.isBackupEnabled(channel.id)
        menuBackupChannelId = channelPreferences.backupChannelId(channel.id)
    }

    var channelsWithBackup by remember { mutableStateOf(emptySet<String>()) }
    // Rereads the set of channel ids that have a backup whenever the menu, dialog or either backup
    // value changes; for example, toggling the switch changes menuBackupEnabled and restarts this
    // effect, so the list's backup marker follows.
    LaunchedEffect(menuChannel, backupDialogChannel, menuBackupEnabled, menuBackupChannelId) {
        channelsWithBackup = channelPreferences.channelsWithBackup()
    }

    val channelGroups by viewModel.channelGroups.collectAsState()
    // Target of GroupPickerDialog, set from a row's groups button or from the menu sheet.
    var groupDialogChannel by remember { mutableStateOf<Channel?>(null) }
    // Ids of every channel that belongs to at least one group
    val groupedChannelIds = remember(channelGroups) {
        // Collecting into a LinkedHashSet drops duplicates when a channel is in several groups and
        // gives fast membership checks for the list rows; groups [a, b] and [b, c] give {a, b, c}.
        // Recomputed only when channelGroups changes.
        channelGroups.flatMapTo(LinkedHashSet()) { group -> group.channels.map { it.id } }
    }

    // Programs are loaded only while a guide or alerts tab is shown, and again if the channel list
    // changes while on such a tab.
    LaunchedEffect(currentTab, channels) {
        if (currentTab != PlayerTab.CHANNELS) settings.loadPrograms(channels)
    }

    // Id used only to highlight a chip; click handlers set it at once, and the effect below
    // realigns it whenever the view model's selection changes.
    var pickerCategoryId by remember { mutableStateOf(selectedCategory?.id) }
    LaunchedEffect(selectedCategory) {
        pickerCategoryId = selectedCategory?.id
    }

    val channelListState = rememberLazyListState()
    val categoryRowState = rememberLazyListState()
    // "__favorites__" is the id of the favorites category, checked in several places below.
    val isFavoritesSelected = selectedCategory?.id == "__favorites__"

    // Drag-reordering in the channel list is passed to moveChannel as from and to positions.
    rememberReorderableList(channelListState) { from, to -> viewModel.moveChannel(from, to) }

    var showCategoryPicker by remember { mutableStateOf(false) }
    // Last non-favorites category, the return target once favorites becomes empty.
    var lastCategoryId by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(selectedCategory) {
        // isFavoritesSelected comes from the same composition as selectedCategory, so picking
        // favorites never overwrites lastCategoryId.
        if (!isFavoritesSelected) lastCategoryId = selectedCategory?.id
    }

    val hasFavorites = favoriteIds.isNotEmpty()
    // Leave the favorites category once it has become empty
    LaunchedEffect(hasFavorites, isFavoritesSelected, categories) {
        // Prefers the category the user last had open; if it is no longer loaded, takes the first
        // non-favorites category, and if there is none the selection stays on favorites.
        if (!hasFavorites && isFavoritesSelected) {
            val fallback = categories.firstOrNull { it.id == lastCategoryId }
                ?: categories.firstOrNull { it.id != "__favorites__" }
            if (fallback != null) viewModel.selectCategory(fallback)
        }
    }

    // Favorites come first only when at least one favorite exists, using the loaded favorites
    // category if present or a local one with the localized name, followed by every other category
    // in loaded order.
    val pickerCategories = remember(categories, hasFavorites) {
        val favorites = categories.firstOrNull { it.id == "__favorites__" }
            ?: Category("__favorites__", context.getString(R.string.player_favorites))
        if (hasFavorites) {
            listOf(favorites) + categories.filter { it.id != "__favorites__" }
        } else {
            categories.filter { it.id != "__favorites__" }
        }
    }
    // Built the same way as pickerCategories; both depend only on categories and hasFavorites and
    // are recomputed when either changes.
    val rowCategories = remember(categories, hasFavorites) {
        val others = categories.filter { it.id != "__favorites__" }
        if (hasFavorites) {
            val favorites = categories.firstOrNull { it.id == "__favorites__" }
                ?: Category("__favorites__", context.getString(R.string.player_favorites))
            listOf(favorites) + others
        } else {
            others
        }
    }

    // Refreshed every 60 seconds by the loop below, which runs until the effect leaves
    // composition.
    var today by remember { mutableStateOf(currentDate()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(60_000L)
            today = currentDate()
        }
    }

    // Keep the playing channel in view
    LaunchedEffect(item, channels) {
        // indexOfFirst gives -1 when nothing is playing or the channel is not in the shown list,
        // and the list then keeps its position; a match jumps without animation.
        val index = channels.indexOfFirst { it.id == item?.id }
        if (index >= 0) channelListState.scrollToItem(index)
    }

    // Keep the selected category in view
    LaunchedEffect(selectedCategory, rowCategories) {
        // Animated, unlike the channel jump; -1, for example when favorites is selected but hidden
        // from the row, leaves the row where it is.
        val index = rowCategories.indexOfFirst { it.id == selectedCategory?.id }
        if (index >= 0) categoryRowState.animateScrollToItem(index)
    }

    // Due alerts; a non-empty list shows the dialog below, and the effect on alerts fills it.
    var firedAlerts by remember { mutableStateOf<List<ProgramAlert>>(emptyList()) }
    if (firedAlerts.isNotEmpty()) {
        // Both dismiss paths pass the shown alerts to dismissAlerts before clearing them, while
        // choosing an alert clears the list without that call.
        AlertDialog(
            onDismissRequest = {
                viewModel.dismissAlerts(firedAlerts)
                firedAlerts = emptyList()
            },
            confirmButton = {},
            dismissButton = {
                TextButton(onClick = {
                    viewModel.dismissAlerts(firedAlerts)
                    firedAlerts = emptyList()
                }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.player_alerts_title)) },
            text = {
                Column {
                    // Each due alert is a button that plays its channel if findAlertChannel finds
                    // one, and returns to the channel tab either way.
                    firedAlerts.forEach { alert ->
                        TextButton(onClick = {
                            firedAlerts = emptyList()
                            viewModel.findAlertChannel(alert, categories)?.let(onSubtitle)
                            currentTab = PlayerTab.CHANNELS
                        }) {
                            Text(alert.title)
                        }
                    }
                }
            }
        )
    }

    LaunchedEffect(alerts) {
        // Recomputed each time the alert list changes, replacing any alerts still shown.
        firedAlerts = viewModel.dueAlerts(alerts)
    }

    // Refreshed once a second by the loop below.
    var clockText by remember { mutableStateOf(currentTimeText()) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000L)
            clockText = currentTimeText()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor())
            .statusBarsPadding()
    ) {
        // Summed vertical drag in pixels for the current gesture, reset when a drag starts.
        var dragOffset by remember { mutableFloatStateOf(0f) }

        // Video area
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .pointerInput(Unit) {
                    // Only the net distance matters: 30 px down then 10 px up sums to 20 px, and
                    // onSettings is called on release only if its absolute value exceeds
                    // viewConfiguration.touchSlop.
                    detectVerticalDragGestures(
                        onDragStart = { dragOffset = 0f },
                        onDragEnd = {
                            if (abs(dragOffset) > viewConfiguration.touchSlop) onSettings()
                        },
                        onVerticalDrag = { _, dragAmount -> dragOffset += dragAmount }
                    )
                }
        ) {
            // A non-null description shows EmbeddedPlayer and skips the ExoPlayer surface,
            // overlays and controls entirely.
            if (description != null) {
                EmbeddedPlayer(
                    description,
                    title,
                    onEmbeddedLoaded,
                    onEmbeddedClosed,
                    Modifier.fillMaxSize(),
                    isLive = isLive
                )
            } else {
                // key recreates VideoSurface whenever the player instance or quality changes,
                // dropping its remembered state.
                key(player, quality) {
                    VideoSurface(
                        player,
                        minWidth,
                        minHeight,
                        aspectRatio,
                        minHeightF,
                        Modifier.fillMaxSize(),
                        onVideoSizeChanged
                    )
                }

                if (showVolume) {
                    // Without a playing item the overlay gets a null options callback.
                    val channelOptions: (() -> Unit)? = if (item == null) null else {
                        { openChannelMenu(item) }
                    }
                    PlayerErrorOverlay(
                        onBack,
                        Modifier.fillMaxSize(),
                        fullscreen,
                        onChannelOptions = channelOptions
                    )
                }

                // The busy notice needs showTimeline and appears only when neither the loading
                // condition (muted) nor the error overlay (showVolume) applies, so the three never
                // stack.
                if (showTimeline && !muted && !showVolume) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.Black.copy(alpha = 0.72f))
                            .padding(horizontal = 10.dp, vertical = 6.dp)
                    ) {
                        Text(
                            stringResource(R.string.player_connection_busy),
                            color = Color.White.copy(alpha = 0.9f),
                            fontSize = 13.sp
                        )
                    }
                }

                // Visible when muted or showVolume is true, with onSeek as its action.
                LoadingOverlay(muted || showVolume, onSeek)

                // Built from the item's stream url and subtitle; with no item the url is null.
                val streamOptions = streamSources(item?.streamUrl, subtitle)
                // Calls onRecord, then asks the activity for sensor landscape from a launched
                // coroutine, so the request runs after onRecord returns.
                val onRotate: () -> Unit = {
                    onRecord()
                    scope.launch {
                        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                }
                // Arguments are positional, so their order must match PlayerControls' parameter
                // list; the literal false fills the slot between onNext and minWidth.
                PlayerControls(
                    muted, title, autoPlay, showControls, player, item, onMute, onFullscreen, onSubtitle,
                    onRecord, onCast, onRotate, streamOptions, onAlerts, onSearch, onDismiss, onPrevious, onNext,
                    false, minWidth, minHeight, aspectRatio, minHeightF, onQuality, onProgress, onPlay, onPause
                )
            }
        }

        // Header: back, title and category picker toggle
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor())
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back arrow calls onFullscreen.
            IconButton(
                onClick = onFullscreen,
                modifier = Modifier.size(48.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = Color.White.copy(alpha = 0.3f)
                )
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // Title is chosen from the tab and the alert count.
            Text(
                text = tabTitle(currentTab, alerts.size),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 2.dp, end = 8.dp),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The alerts tab hides the category toggle but keeps a 48 dp spacer, so the title's
            // width is the same on every tab.
            if (currentTab != PlayerTab.EPG_ALERTS) {
                // Accent tint marks the picker as open.
                val tint = if (showCategoryPicker) accentColor() else Color.White
                IconButton(
                    onClick = { showCategoryPicker = !showCategoryPicker },
                    modifier = Modifier.size(48.dp),
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = Color.Transparent,
                        contentColor = tint,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = tint.copy(alpha = 0.3f)
                    )
                ) {
                    Icon(Icons.Default.Menu, contentDescription = null, tint = tint)
                }
            } else {
                Spacer(Modifier.size(48.dp))
            }
        }

        // Category row
        if (currentTab != PlayerTab.EPG_ALERTS) {
            // Hidden on the alerts tab; tapping a chip highlights it at once through
            // pickerCategoryId, closes the picker and selects the category.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor())
                    .padding(bottom = 16.dp),
                state = categoryRowState,
                contentPadding = PaddingValues(horizontal = 8.dp)
            ) {
                items(rowCategories) { category ->
                    TextButton(onClick = {
                        pickerCategoryId = category.id
                        showCategoryPicker = false
                        viewModel.selectCategory(category)
                    }) {
                        Text(
                            category.name,
                            color = if (category.id == pickerCategoryId) accentColor() else Color.White
                        )
                    }
                }
            }
        }

        // weight(1f) gives the tab body all height left after the video, header, row and tab bar.
        Box(modifier = Modifier.weight(1f)) {
            // 0: channels, 1 and 2: program guide views, 3: alerts
            when (currentTab.ordinal) {
                0 -> {
                    // Spinner only while ChannelsLoading; other states that are not loaded show an
                    // empty list.
                    if (channelsState is ChannelsLoading) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = accentColor())
                        }
                    } else {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = channelListState
                        ) {
                            // Each row flag is a lookup in the sets computed above, so rows update
                            // when favorites, groups or backups change.
                            items(channels) { channel ->
                                ChannelListItem(
                                    channel = channel,
                                    isPlaying = channel.id == item?.id,
                                    isFavorite = channel.id in favoriteIds,
                                    isGrouped = channel.id in groupedChannelIds,
                                    hasBackup = channel.id in channelsWithBackup,
                                    onClick = { onSubtitle(channel) },
                                    onLongClick = { onChannelLongPress(channel) },
                                    onFavoriteClick = { viewModel.toggleFavorite(channel) },
                                    onOptionsClick = { openChannelMenu(channel) },
                                    onGroupsClick = { groupDialogChannel = channel }
                                )
                            }
                        }
                    }
                }
                // Both guide views get the same data, with their last three arguments null.
                1 -> EpgNowList(channels, programs, item, onSubtitle, onCast, null, null, null)
                2 -> EpgGrid(channels, programs, item, onSubtitle, onCast, null, null, null)
                // Tapping an alert plays its channel and switches to CHANNELS only when
                // findAlertChannel returns one; otherwise the alerts tab stays.
                3 -> AlertsList(
                    alerts,
                    { alert ->
                        viewModel.findAlertChannel(alert, categories)?.let { channel ->
                            onSubtitle(channel)
                            currentTab = PlayerTab.CHANNELS
                        }
                    },
                    { alert, enabled -> viewModel.setAlertEnabled(alert, enabled) }
                )
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Writing currentTab here also restarts the program loading effect keyed on it.
        PlayerTabBar(currentTab, { currentTab = it }, alerts.size)

        if (showCategoryPicker) {
            // Choosing a category updates the highlight and the view model but does not close the
            // sheet; only its dismiss callback does.
            CategoryPickerSheet(
                pickerCategories,
                selectedCategory,
                { category ->
                    pickerCategoryId = category.id
                    viewModel.selectCategory(category)
                },
                { showCategoryPicker = false }
            )
        }

        // Local copy so the null check can smart-cast; the callbacks below capture this value.
        val menuTarget = menuChannel
        if (menuTarget != null) {
            // Id-to-name map for the sheet; with duplicate ids the last name wins.
            val categoryNames = categories.associate { it.id to it.name }
            ChannelMenuSheet(
                menuTarget,
                menuCategoryIds,
                menuIsFavorite,
                categoryNames,
                { categoryId ->
                    val channel = menuChannel
                    // Closes the sheet before asking openInCategory for the channel; a null result
                    // plays nothing.
                    menuChannel = null
                    if (channel != null) {
                        viewModel.openInCategory(channel, categoryId, categories)?.let(onSubtitle)
                    }
                },
                { menuChannel = null },
                {
                    // Hands the channel to the group picker and closes the sheet, so only one of
                    // them is shown.
                    groupDialogChannel = menuTarget
                    menuChannel = null
                },
                menuBackupEnabled,
                menuBackupChannelId,
                { enabled ->
                    menuBackupEnabled = enabled
                    // Local flag set first so the switch reacts at once; its change also restarts
                    // the effect that rebuilds channelsWithBackup.
                    channelPreferences.setBackupEnabled(menuTarget.id, enabled)
                },
                { backupDialogChannel = menuTarget }
            )
        }

        val backupTarget = backupDialogChannel
        if (backupTarget != null) {
            BackupChannelDialog(
                backupTarget,
                categories,
                { categoryId -> viewModel.channelsIn(categoryId) },
                { backupId ->
                    channelPreferences.setBackupChannelId(backupTarget.id, backupId)
                    // Updating menuBackupChannelId and clearing backupDialogChannel restart the
                    // effects keyed on them, so the stored id is reread and the backup set
                    // refreshed.
                    menuBackupChannelId = backupId
                    backupDialogChannel = null
                },
                { backupDialogChannel = null }
            )
        }

        val groupTarget = groupDialogChannel
        if (groupTarget != null) {
            // Toggling a group or creating one leaves the dialog open; only its dismiss callback
            // clears groupDialogChannel.
            GroupPickerDialog(
                groupTarget,
                channelGroups,
                { group, selected -> viewModel.setChannelInGroup(groupTarget, group, selected) },
                { name -> viewModel.createGroup(name, groupTarget) },
                { groupDialogChannel = null }
            )
        }
    }
}

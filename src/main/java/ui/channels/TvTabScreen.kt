package ui.channels

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.filled.ViewList
import androidx.compose.material.icons.outlined.BookmarkAdd
import androidx.compose.material.icons.outlined.SkipNext
import androidx.compose.material.icons.outlined.VerticalAlignTop
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.catalog.BrowseViewModel
import app.catalog.CategoriesErrorResult
import app.catalog.CategoriesSuccess2
import app.catalog.CategoryLoadingState
import app.catalog.CatalogState
import app.catalog.ChannelLoadError
import app.catalog.ChannelsSuccess
import app.catalog.ChannelsViewModel
import app.catalog.FavoritesEmpty
import app.catalog.LoadEmpty
import app.catalog.LoadingState
import app.model.Channel2
import app.model.LiveCategory
import app.network3.IptvRepository
import fenravia.RedirectConfigStore
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState
import ui.customcategories.SaveInCategoryDialog
import androidx.compose.foundation.lazy.grid.items as gridItems

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TvTabScreen(
    onChannelSelected: (Channel2) -> Unit,
    modifier: Modifier = Modifier,
    browseViewModel: BrowseViewModel = koinViewModel(),
    channelsViewModel: ChannelsViewModel = koinViewModel(),
    repository: IptvRepository = koinInject(),
) {
    val contentState by browseViewModel.uiStateFlow.collectAsState()
    val channelsState by channelsViewModel.channelsStateFlow.collectAsState()
    val selectedCategory by channelsViewModel.selectedCategoryFlow.collectAsState()
    val pendingChannel by channelsViewModel.pendingChannelFlow.collectAsState()
    val favoriteIds by channelsViewModel.favoriteIds.collectAsState()

    val categoryListState = rememberLazyListState()
    val channelListState = rememberLazyListState()
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The preference is read only once. Later changes live in state and are written back by the
    // effect on gridMode.
    var gridMode by remember {
        mutableStateOf(
            context.getSharedPreferences("radiovision_prefs", Context.MODE_PRIVATE)
                .getBoolean("grid_mode", false)
        )
    }
    var reorderMode by remember { mutableStateOf(false) }
    val isFavorites = selectedCategory?.categoryId == FAVORITES_ID
    // Custom categories are recognised only by this id prefix.
    val isCustomCat = selectedCategory?.categoryId?.startsWith(CUSTOM_CAT_PREFIX) == true
    // Only favorites and custom categories keep a user-defined order. isFavorites tells the view
    // model which of the two stored orders to change.
    val canReorderChannels = isFavorites || isCustomCat
    // isFavorites is captured when the screen composes. A move always applies to the category
    // selected at that moment.
    val onMoveChannel: (Int, Int) -> Unit = { from, to ->
        channelsViewModel.moveChannel(from, to, isFavorites)
    }
    val onMoveToTop: (Channel2) -> Unit = { channel ->
        channelsViewModel.moveChannelToTop(channel, isFavorites)
    }
    val customCategories by channelsViewModel.customCategories.collectAsState()
    var saveInCategoryChannel by remember { mutableStateOf<Channel2?>(null) }
    // Ids de todos los canales guardados en alguna categoría personalizada
    val anyCustomChannelIds = remember(customCategories) {
        customCategories.flatMap { category -> category.channels.map { it.id } }.toSet()
    }

    // The favorites entry is dropped here so that the step below can add it exactly once and
    // always at the front.
    val rawCats = remember(contentState) {
        (contentState as? CategoriesSuccess2)?.categories?.filter { it.categoryId != FAVORITES_ID } ?: emptyList()
    }
    // The favorites entry is put first only while there is at least one favorite id. The server's
    // entry is used when the list has one, otherwise a local one with a localized name. For
    // example, favoriteIds = {a} and rawCats = [News, Sports] gives [Favorites, News, Sports];
    // with no favorites it gives [News, Sports].
    val categories = remember(favoriteIds, rawCats, contentState) {
        val favoritesCat = (contentState as? CategoriesSuccess2)?.categories?.firstOrNull { it.categoryId == FAVORITES_ID }
            ?: LiveCategory(categoryId = FAVORITES_ID, name = context.getString(R.string.player_favorites))
        if (favoriteIds.isNotEmpty()) listOf(favoritesCat) + rawCats else rawCats
    }

    var showCategoryPicker by remember { mutableStateOf(false) }
    // The store is built on the application context, so it does not hold on to the activity.
    val redirectStore = remember { RedirectConfigStore(context.applicationContext) }
    var fenraViaPickerChannel by remember { mutableStateOf<Channel2?>(null) }
    var selectedChannel by remember { mutableStateOf<Channel2?>(null) }
    var availableChannels by remember { mutableStateOf(emptyList<Channel2>()) }
    var isLoadingOptions by remember { mutableStateOf(false) }
    var isPreparingFenraVia by remember { mutableStateOf(false) }
    var resolvedStreamUrl by remember { mutableStateOf<String?>(null) }
    // The open sheet's anti-ads switch and its redirect target's name (SelectedChannelLoader).
    val fenraViaEnabled = remember { mutableStateOf(false) }
    val fenraViaTargetName = remember { mutableStateOf<String?>(null) }

    val selectedChannelId = selectedChannel?.id
    // Keyed on the channel id rather than the Channel2 object, so a new instance of the same
    // channel does not restart resolution. Closing the anti-ads picker changes the second key, so
    // the URL is resolved again for the channel whose sheet is still open. When no sheet is open
    // the effect returns at once and keeps the last resolvedStreamUrl.
    LaunchedEffect(selectedChannelId, fenraViaPickerChannel) {
        val ch = selectedChannel ?: return@LaunchedEffect
        SelectedChannelLoader(mutableStateOf(ch), redirectStore, fenraViaEnabled, channelsViewModel, fenraViaTargetName).load()
        isPreparingFenraVia = true
        resolvedStreamUrl = channelsViewModel.resolveFenraViaStreamUrl(ch, redirectStore)
        isPreparingFenraVia = false
    }
    var fenraViaBadges by remember { mutableStateOf(emptyMap<String, String>()) }
    // Badges are read again whenever the sheet, the picker, the preparing flag or the resolved URL
    // changes. Saving a redirect or a stream URL therefore shows up on the list without a refresh.
    // The anti-ads switch re-keys it too, so switching it on shows the badge at once.
    LaunchedEffect(selectedChannel, fenraViaPickerChannel, isPreparingFenraVia, resolvedStreamUrl, fenraViaEnabled.value) {
        fenraViaBadges = channelsViewModel.fenraViaBadges(redirectStore)
    }
    val hapticFeedback = LocalHapticFeedback.current
    // The options sheet opens at once for this channel, and isLoadingOptions shows progress until
    // the alternatives arrive.
    val onChannelLongPress: (Channel2) -> Unit = { channel ->
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        selectedChannel = channel
        scope.launch {
            isLoadingOptions = true
            availableChannels = channelsViewModel.alternativeChannels(channel)
            isLoadingOptions = false
        }
    }
    // The indicator spins while either categories or channels are loading.
    val isRefreshing = contentState is CategoryLoadingState || channelsState is LoadingState
    val onRefresh: () -> Unit = {
        browseViewModel.refresh()
        channelsViewModel.refresh()
    }
    // The view model starts once, when the screen enters composition, and not on recomposition.
    LaunchedEffect(Unit) {
        channelsViewModel.start(browseViewModel, repository)
    }
    // This writes on the first composition too, storing the value just read. The file name and key
    // must stay the same as the read above.
    LaunchedEffect(gridMode) {
        context.getSharedPreferences("radiovision_prefs", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("grid_mode", gridMode)
            .apply()
    }
    // This selects the first category whenever the current one is null or no longer listed, such
    // as on first load or after the favorites entry drops out. The keys are the inputs of
    // categories, so it runs again whenever that list can change.
    LaunchedEffect(contentState, selectedCategory, favoriteIds) {
        if (categories.isNotEmpty() && categories.none { it.categoryId == selectedCategory?.categoryId }) {
            channelsViewModel.onCategorySelected(categories.first())
        }
    }
    // This leaves an emptied favorites view. With no favorites, categories.first() is rawCats'
    // first entry, so this and the effect above both land on the same category.
    LaunchedEffect(isFavorites, favoriteIds, rawCats) {
        if (isFavorites && favoriteIds.isEmpty()) {
            rawCats.firstOrNull()?.let { channelsViewModel.onCategorySelected(it) }
        }
    }
    // This keeps the selected category visible in the side list or the chip row. It does nothing
    // while the selection is not in the list.
    LaunchedEffect(selectedCategory, categories) {
        val index = categories.indexOfFirst { it.categoryId == selectedCategory?.categoryId }
        if (index >= 0) categoryListState.animateScrollToItem(index)
    }
    // A category change always leaves reorder mode and returns to the top. Otherwise a drag could
    // continue on the wrong list.
    LaunchedEffect(selectedCategory) {
        reorderMode = false
        channelListState.scrollToItem(0)
    }
    // Reordering only works in the list layout and only for favorites or custom categories.
    // Otherwise the mode is turned off, so it cannot come back later.
    LaunchedEffect(gridMode, canReorderChannels) {
        if (gridMode || !canReorderChannels) reorderMode = false
    }
    // An id that is not in the list gives -1, and no scroll happens. A null pendingChannel never
    // matches, because channel ids are non-null. Keying on channelsState repeats the scroll once
    // the new category's channels arrive, after the reset to the top above.
    LaunchedEffect(selectedCategory, pendingChannel, channelsState) {
        val channels = (channelsState as? ChannelsSuccess)?.channels ?: return@LaunchedEffect
        val index = channels.indexOfFirst { it.id == pendingChannel?.id }
        if (index >= 0) channelListState.scrollToItem(index)
    }
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // ── Main content ──────────────────────────────────────────────────────
        if (isLandscape) {
            // Landscape layout: categorías (izquierda 1/3) | canales (derecha 2/3)
            Row(modifier = Modifier.fillMaxSize()) {
                // Left panel: category list (1/3)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                ) {
                    when (contentState) {
                        is CategoryLoadingState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                        is CategoriesErrorResult -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            Text(
                                "No se pudieron cargar las categorías.",
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = MaterialTheme.colorScheme.error,
                            )
                        }
                        is CategoriesSuccess2 -> LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = categoryListState,
                        ) {
                            items(categories, key = { it.categoryId }) { category ->
                                val isSelected = category.categoryId == selectedCategory?.categoryId
                                Text(
                                    text = category.name,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { channelsViewModel.onCategorySelected(category) }
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    color = if (isSelected) MaterialTheme.colorScheme.primary
                                            else MaterialTheme.colorScheme.onSurface,
                                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                                )
                            }
                        }
                    }
                }

                // Vertical divider
                VerticalDivider()

                // Right panel: channels (2/3)
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    modifier = Modifier
                        .weight(2f)
                        .fillMaxHeight(),
                ) {
                    ChannelsContent(
                        catalogState = channelsState,
                        selectedChannel = pendingChannel,
                        favoriteIds = favoriteIds,
                        listState = channelListState,
                        gridMode = false,
                        reorderEnabled = canReorderChannels && reorderMode,
                        showDragHandle = canReorderChannels && reorderMode,
                        onChannelSelected = onChannelSelected,
                        onLongPress = onChannelLongPress,
                        onMove = onMoveChannel,
                        onMoveToTop = onMoveToTop,
                        onFavoriteToggle = { channel, isFavorite ->
                            channelsViewModel.toggleFavorite(channel)
                            scope.launch {
                                snackbarHostState.showSnackbar(
                                    context.getString(
                                        if (isFavorite) R.string.fav_cd_remove else R.string.player_add_favorite
                                    )
                                )
                            }
                        },
                        onSaveInCategory = { saveInCategoryChannel = it },
                        savedChannelIds = anyCustomChannelIds,
                        fenraViaBadges = fenraViaBadges,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        } else {
            Box(modifier = Modifier.fillMaxSize()) {
                PullToRefreshBox(
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // The chip row appears only once categories have loaded. In portrait,
                        // loading and error states show nothing above the channels.
                        if (contentState is CategoriesSuccess2) {
                            LazyRow(
                                state = categoryListState,
                                contentPadding = PaddingValues(horizontal = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                items(categories, key = { it.categoryId }) { category ->
                                    FilterChip(
                                        selected = category.categoryId == selectedCategory?.categoryId,
                                        onClick = { channelsViewModel.onCategorySelected(category) },
                                        label = { Text(category.name) },
                                    )
                                }
                            }
                        }
                        ChannelsContent(
                            catalogState = channelsState,
                            selectedChannel = pendingChannel,
                            favoriteIds = favoriteIds,
                            listState = channelListState,
                            gridMode = gridMode,
                            reorderEnabled = canReorderChannels && reorderMode,
                            showDragHandle = canReorderChannels && reorderMode,
                            onChannelSelected = onChannelSelected,
                            onLongPress = onChannelLongPress,
                            onMove = onMoveChannel,
                            onMoveToTop = onMoveToTop,
                            onFavoriteToggle = { channel, isFavorite ->
                                channelsViewModel.toggleFavorite(channel)
                                scope.launch {
                                    snackbarHostState.showSnackbar(
                                        context.getString(
                                            if (isFavorite) R.string.fav_cd_remove else R.string.player_add_favorite
                                        )
                                    )
                                }
                            },
                            onSaveInCategory = { saveInCategoryChannel = it },
                            savedChannelIds = anyCustomChannelIds,
                            fenraViaBadges = fenraViaBadges,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }

                // Barra flotante: reordenar, grilla/lista y selector de categorías
                val favoritesEmpty = isFavorites && channelsState is FavoritesEmpty
                // The cast is needed because a delegated state property cannot be smart-cast.
                // Reordering is offered only when there are at least two channels.
                val showReorderToggle = canReorderChannels && channelsState is ChannelsSuccess &&
                    (channelsState as ChannelsSuccess).channels.size > 1
                Row(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 24.dp, vertical = 34.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(TealAccent)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (showReorderToggle) {
                        IconButton(
                            onClick = { reorderMode = !reorderMode },
                            enabled = !gridMode,
                        ) {
                            Icon(
                                imageVector = if (reorderMode) Icons.Filled.Check else Icons.Filled.SwapVert,
                                contentDescription = null,
                                tint = if (gridMode) Color.White.copy(alpha = 0.5f) else Color.White,
                            )
                        }
                        Box(
                            Modifier
                                .height(24.dp)
                                .width(1.dp)
                                .background(Color.Black.copy(alpha = 0.25f)),
                        )
                    }
                    // Grid mode cannot be switched while favorites is empty. There is nothing to
                    // lay out, and the empty hint stays put.
                    IconButton(
                        onClick = { if (!favoritesEmpty) gridMode = !gridMode },
                        enabled = !favoritesEmpty,
                    ) {
                        Icon(
                            imageVector = if (gridMode) Icons.Filled.ViewList else Icons.Filled.GridView,
                            contentDescription = null,
                            tint = if (favoritesEmpty) Color.White.copy(alpha = 0.5f) else Color.White,
                        )
                    }
                    Box(
                        Modifier
                            .height(24.dp)
                            .width(1.dp)
                            .background(Color.Black.copy(alpha = 0.25f)),
                    )
                    IconButton(onClick = { showCategoryPicker = true }) {
                        Icon(Icons.Filled.Category, contentDescription = null, tint = Color.White)
                    }
                }
            }
        }

        if (showCategoryPicker) {
            CategoryPickerSheet(
                categories,
                selectedCategory,
                { id -> categories.firstOrNull { it.categoryId == id }?.let { channelsViewModel.onCategorySelected(it) } },
                { showCategoryPicker = false },
            )
        }

        val optionsChannel = selectedChannel
        if (optionsChannel != null) {
            // The lookup includes every category in the loaded list, including its favorites entry
            // if it has one.
            val categoryNames = (contentState as? CategoriesSuccess2)?.categories
                ?.associate { it.categoryId to it.name } ?: emptyMap()
            ChannelOptionsSheet(
                optionsChannel,
                availableChannels,
                isLoadingOptions,
                categoryNames,
                { channel ->
                    selectedChannel = null
                    onChannelSelected(channel)
                },
                { selectedChannel = null },
                {
                    // optionsChannel is a local val, so the channel handed to the save dialog
                    // survives clearing selectedChannel.
                    saveInCategoryChannel = optionsChannel
                    selectedChannel = null
                },
                isPreparingFenraVia,
                resolvedStreamUrl,
                { streamUrl ->
                    redirectStore.saveStreamUrl(optionsChannel.id, streamUrl)
                    // The URL is stored under the channel id, as the redirects are. If the flag
                    // was still true, turning it off also re-keys the badge effect.
                    isPreparingFenraVia = false
                },
                { fenraViaPickerChannel = optionsChannel },
                fenraViaEnabled.value,
                fenraViaTargetName.value,
                ChannelToggleHandler(redirectStore, optionsChannel, fenraViaEnabled),
            )
        }

        val pickerChannel = fenraViaPickerChannel
        if (pickerChannel != null) {
            FenraViaRedirectPickerSheet(
                pickerChannel,
                categories,
                { category -> channelsViewModel.loadChannels(category) },
                { target ->
                    redirectStore.saveRedirect(pickerChannel.id, target.id)
                    // The URL is cleared before the picker closes. Closing the picker re-keys the
                    // effect above, which resolves the URL again against the new redirect, and the
                    // sheet shows no stale URL meanwhile.
                    resolvedStreamUrl = null
                    fenraViaPickerChannel = null
                },
                { fenraViaPickerChannel = null },
            )
        }

        val categoryChannel = saveInCategoryChannel
        if (categoryChannel != null) {
            SaveInCategoryDialog(
                categoryChannel,
                customCategories,
                { category, add -> channelsViewModel.setChannelInCategory(category, categoryChannel, add) },
                { name -> channelsViewModel.createCategoryWithChannel(name, categoryChannel) },
                { saveInCategoryChannel = null },
            )
        }

        // Snackbar sobre el contenido
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = { data -> Snackbar(snackbarData = data) },
        )
    }
}

/**
 * These are sentinel ids kept apart from real category ids. The favorites check compares the id
 * exactly.
 */
private const val FAVORITES_ID = "__favorites__"

private const val CUSTOM_CAT_PREFIX = "__custom__"

/** Item visual para un canal en la lista. */
@Composable
internal fun TvChannelItem(
    channel: Channel2,
    isFavorite: Boolean,
    isSelected: Boolean,
    showDragHandle: Boolean,
    dragModifier: Modifier,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDragHandle: () -> Unit,
    onFavoriteClick: () -> Unit,
    onSaveInCategory: () -> Unit,
    isSavedInCategory: Boolean,
    fenraViaBadge: String?,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isSelected) Modifier.background(MaterialTheme.colorScheme.primaryContainer) else Modifier)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 14.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In reorder mode a row shows both a drag handle and a button that moves the channel to
        // the top.
        if (showDragHandle) {
            Icon(
                imageVector = Icons.Default.DragHandle,
                contentDescription = stringResource(R.string.hidden_cd_drag),
                modifier = Modifier.size(26.dp).then(dragModifier),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(Modifier.width(2.dp))
            IconButton(onClick = onDragHandle) {
                Icon(Icons.Outlined.VerticalAlignTop, contentDescription = null)
            }
            Spacer(Modifier.width(6.dp))
        }

        AsyncImage(
            model = channel.logoUrl,
            contentDescription = channel.name,
            modifier = Modifier
                .size(58.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = channel.name,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
            )
            // Badge anti-ads
            if (fenraViaBadge != null) {
                Spacer(Modifier.height(3.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        Icons.Outlined.SkipNext,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.chan_fenravia_badge, fenraViaBadge),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        Spacer(Modifier.width(6.dp))
        // Botón favorito
        Icon(
            imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = stringResource(if (isFavorite) R.string.fav_cd_remove else R.string.player_add_favorite),
            modifier = Modifier
                .size(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onFavoriteClick() },
            tint = if (isFavorite) MaterialTheme.colorScheme.primary
                   else MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.width(14.dp))
        // Botón guardar en categoría personalizada
        Icon(
            imageVector = if (isSavedInCategory) Icons.Filled.BookmarkRemove
                          else Icons.Outlined.BookmarkAdd,
            contentDescription = stringResource(R.string.chan_save_in_category),
            modifier = Modifier
                .size(20.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onSaveInCategory() },
            tint = if (isSavedInCategory) MaterialTheme.colorScheme.primary
                   else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/** Item visual en formato grilla. */
@Composable
internal fun TvChannelGridItem(
    channel: Channel2,
    isFavorite: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    showFenraVia: Boolean,
) {
    Column(
        modifier = Modifier
            .padding(3.dp)
            .then(
                if (isSelected)
                    Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                else Modifier
            )
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(3.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            AsyncImage(
                model = channel.logoUrl,
                contentDescription = channel.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Fit,
            )
            Icon(
                imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = stringResource(if (isFavorite) R.string.fav_cd_remove else R.string.player_add_favorite),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(5.dp)
                    .size(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onFavoriteClick() },
                tint = if (isFavorite) MaterialTheme.colorScheme.primary
                       else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The grid shows only the icon, while the list shows the badge text.
            if (showFenraVia) {
                Icon(
                    imageVector = Icons.Outlined.SkipNext,
                    contentDescription = stringResource(R.string.chan_fenravia_title),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(5.dp)
                        .size(22.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(3.dp),
                    tint = Color.White,
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = channel.name,
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )
    }
}

/**
 * Contenido de la lista de canales según el estado de carga.
 */
@Composable
internal fun ChannelsContent(
    catalogState: CatalogState,
    selectedChannel: Channel2?,
    favoriteIds: Set<String>,
    listState: LazyListState,
    gridMode: Boolean,
    reorderEnabled: Boolean,
    showDragHandle: Boolean,
    onChannelSelected: (Channel2) -> Unit,
    onLongPress: (Channel2) -> Unit,
    onMove: (Int, Int) -> Unit,
    onMoveToTop: (Channel2) -> Unit,
    onFavoriteToggle: (Channel2, Boolean) -> Unit,
    onSaveInCategory: (Channel2) -> Unit,
    savedChannelIds: Set<String>,
    fenraViaBadges: Map<String, String>,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (catalogState) {
            is LoadingState -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is ChannelLoadError -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    "No se pudo cargar la lista de canales.",
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = MaterialTheme.colorScheme.error,
                )
            }
            is FavoritesEmpty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        Icons.Filled.FavoriteBorder,
                        contentDescription = null,
                        modifier = Modifier.size(96.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.chan_pick_favorites_hint),
                        modifier = Modifier.width(220.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            is LoadEmpty -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        Icons.Outlined.VisibilityOff,
                        contentDescription = null,
                        modifier = Modifier.size(72.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = catalogState.message,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                        textAlign = TextAlign.Center,
                    )
                    val hint = catalogState.hint
                    if (hint != null) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = hint,
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodySmall,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            is ChannelsSuccess -> {
                if (gridMode) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 120.dp),
                    ) {
                        // Each grid key must also be unique, as in the list layout.
                        gridItems(catalogState.channels, key = { it.id }) { channel ->
                            val isFavorite = channel.id in favoriteIds
                            TvChannelGridItem(
                                channel = channel,
                                isFavorite = isFavorite,
                                isSelected = channel.id == selectedChannel?.id,
                                onClick = { onChannelSelected(channel) },
                                onLongClick = { onLongPress(channel) },
                                onFavoriteClick = { onFavoriteToggle(channel, isFavorite) },
                                showFenraVia = fenraViaBadges.containsKey(channel.id),
                            )
                        }
                    }
                } else {
                    // The state is built on the parent's listState, so the scroll position is
                    // shared with the scroll effects in TvTabScreen. Moves are dropped unless
                    // reordering is enabled.
                    val reorderState = rememberReorderableLazyListState(listState) { from, to ->
                        if (reorderEnabled) onMove(from.index, to.index)
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 120.dp),
                    ) {
                        // Keys by channel id keep rows stable while they are moved. Compose lazy
                        // lists reject duplicate keys, so every id must be unique.
                        items(catalogState.channels, key = { it.id }) { channel ->
                            val isFavorite = channel.id in favoriteIds
                            ReorderableItem(reorderState, key = channel.id) {
                            TvChannelItem(
                                channel = channel,
                                isFavorite = isFavorite,
                                isSelected = channel.id == selectedChannel?.id,
                                showDragHandle = reorderEnabled && showDragHandle,
                                dragModifier = Modifier.draggableHandle(),
                                onClick = { onChannelSelected(channel) },
                                onLongClick = { onLongPress(channel) },
                                onDragHandle = { onMoveToTop(channel) },
                                onFavoriteClick = { onFavoriteToggle(channel, isFavorite) },
                                onSaveInCategory = { onSaveInCategory(channel) },
                                isSavedInCategory = channel.id in savedChannelIds,
                                fenraViaBadge = fenraViaBadges[channel.id],
                            )
                            }
                        }
                    }
                }
            }
        }
    }
}

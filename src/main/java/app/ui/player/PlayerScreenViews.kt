/*
 * The live player screen's composables: a PlayerView wrapped for Compose with the chosen caption
 * style, a full-area error, the overlay controls, and the portrait layout that places them over a
 * channel header and a lower pane. The same ExoPlayer is passed down to the video view and the
 * controls; the controls attach a listener to it that either moves to the next source or reports
 * the error upward. The caller turns that report into `playerError`, and the portrait layout then
 * draws PlayerErrorScreen in place of the picture and controls. The lower pane switches between
 * the channel list, two guide views and the reminders, and the header also holds cast and record
 * buttons.
 */
package app.ui.player

import android.content.ComponentCallbacks
import android.content.Context
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import app.catalog.BrowseViewModel
import app.catalog.CategoriesSuccess2
import app.catalog.ChannelsViewModel
import app.model.Channel
import app.remote.TvPlayCommandRepository
import app.model.EpgEntry
import app.model.LiveCategory
import app.network3.DnsCache
import app.recording2.RecordingManager
import app.recording2.RecordingStatus
import app.sync.SetStore
import app.ui.settings.colorOptions
import app.ui.settings.subtitleColors
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.MainActivity
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.compose.koinInject
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import ui.channels.CategoryPickerSheet

/**
 * Before a retry, and on leaving the error: forgets cached DNS answers and pooled connections, so
 * the next load resolves and connects afresh (what LivePlayback does when the network changes).
 */
fun resetPlaybackEnvironment(context: Context) {
    // Koin's `get` is an extension on ComponentCallbacks, so the application context is cast to
    // that type to reach the app-wide singletons.
    val app = context.applicationContext as ComponentCallbacks
    // Emptying the DNS cache makes the next host lookup go to the resolver again.
    app.get<DnsCache>().cache.clear()
    // This is the connection pool of the shared OkHttpClient, so the connections it drops are the
    // ones later loads would otherwise reuse.
    val pool = app.get<OkHttpClient>().connectionPool
    // Closing sockets is kept off the main thread.
    Thread { pool.evictAll() }.start()
}

/** The live picture with its captions at the chosen size (sp), colours and background opacity. */
@OptIn(UnstableApi::class)
@Composable
fun PlayerVideoView(
    player: ExoPlayer,
    subtitleSize: Float,
    subtitleTextColor: Int,
    subtitleBgColor: Int,
    subtitleBgAlpha: Float,
    modifier: Modifier,
    onViewReady: (PlayerView) -> Unit,
) {
    // A background colour of 0 means no background, whatever the opacity. Otherwise the opacity
    // becomes the alpha byte over the colour's RGB: 0.5 gives (127.5).toInt() = 127 = 0x7F, and
    // with 0xFF202020 the result is 0x7F202020.
    val bgColor = if (subtitleBgColor == 0) 0 else ((subtitleBgAlpha * 255).toInt() shl 24) or (subtitleBgColor and 0x00FFFFFF)
    // The arguments are text colour, background, a window colour of 0 (transparent), no edge and
    // no typeface; because the edge type is NONE, the black edge colour is not drawn.
    val style = CaptionStyleCompat(subtitleTextColor, bgColor, 0, CaptionStyleCompat.EDGE_TYPE_NONE, 0xFF000000.toInt(), null)
    // The factory runs once for each view instance, while `update` runs again on recomposition, so
    // a new player, size or style reaches the existing view.
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                // Playback controls come from the Compose overlay, so PlayerView's own controller
                // stays off.
                useController = false
                // The caller gets the view once, when it is created; a new view (see the key in
                // the portrait layout) calls this again.
                onViewReady(this)
            }
        },
        modifier = modifier,
        update = { view ->
            view.player = player
            view.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize)
            view.subtitleView?.setStyle(style)
        },
    )
}

/** Full-area error with the channel title, a retry (a spinner while it runs) and a way back. */
@Composable
fun PlayerErrorScreen(
    message: String,
    title: String?,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier,
    isRetrying: Boolean = false,
) {
    // The black background covers the area the picture would fill.
    Column(
        modifier = modifier.background(Color.Black).padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Without a title the spacer and message still show, so the layout keeps its shape.
        if (title != null) Text(title, color = Color.White, fontSize = 18.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Spacer(Modifier.height(8.dp))
        Text(message, color = Color.White.copy(alpha = 0.8f), fontSize = 14.sp)
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text(stringResource(R.string.common_back)) }
            // While a retry runs, the spinner takes the retry button's place, so a second retry
            // cannot start on top of it.
            if (isRetrying) CircularProgressIndicator(color = Color.White, modifier = Modifier.size(24.dp))
            else TextButton(onClick = onRetry) { RetryButtonLabel(this) }
        }
    }
}

/**
 * The live player's controls over the picture: title, play/pause, PiP, another source and the
 * caption style and track menu. A player error moves on to the next source while there is more than
 * one, else reports it; playback reaching READY clears a reported error.
 */
@Composable
fun LandscapePlayerControls(
    showOverlay: Boolean,
    title: String?,
    isPlaying: Boolean,
    isBuffering: Boolean,
    player: ExoPlayer,
    channel: Channel?,
    onPlayPause: () -> Unit,
    onEnterPip: () -> Unit,
    onChannelChange: (Channel?) -> Unit,
    onHide: () -> Unit,
    sourceUrls: List<String>,
    onNextSource: () -> Unit,
    onError: (String?) -> Unit,
    onRetry: () -> Unit,
    onDismissError: () -> Unit,
    onRetryAlternative: () -> Unit,
    showSubtitleSettings: Boolean,
    subtitleSize: Float,
    subtitleTextColor: Int,
    subtitleBgColor: Int,
    subtitleBgAlpha: Float,
    onSubtitleSizeChange: (Float) -> Unit,
    onSubtitleTextColorChange: (Int) -> Unit,
    onSubtitleBgColorChange: (Int) -> Unit,
    onSubtitleBgAlphaChange: (Float) -> Unit,
) {
    // One URL means there is nothing to switch to, so errors are reported instead.
    val hasAlternative = sourceUrls.size > 1
    // These rememberUpdatedState values let the listener, registered once per player, read the
    // latest callbacks and the latest `hasAlternative` without being re-registered on every
    // recomposition.
    val onErrorNow by rememberUpdatedState(onError)
    val onReady by rememberUpdatedState(onDismissError)
    val onNext by rememberUpdatedState(onNextSource)
    val alternative by rememberUpdatedState(hasAlternative)
    // Keyed on the player: a new player gets a new listener, and the old listener comes off the
    // old player in onDispose.
    DisposableEffect(player) {
        // Local to this registration, it marks that an error reached onError, so only a READY that
        // follows a reported error calls onDismissError; ordinary buffering that ends in READY
        // dismisses nothing.
        var reported = false
        val listener = object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // With several sources an error only advances the source and leaves `reported` as
                // it was.
                if (alternative) onNext() else { reported = true; onErrorNow(error.message) }
            }
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The flag is cleared before the callback, so later READY states do not dismiss
                // again.
                if (playbackState == Player.STATE_READY && reported) { reported = false; onReady() }
            }
        }
        player.addListener(listener)
        onDispose { player.removeListener(listener) }
    }
    // These are remembered before the early return below, so the menu's open state and the chosen
    // track survive while the overlay is hidden; the listener above also stays attached then.
    val subtitlesOpen = remember { mutableStateOf(false) }
    val selectedTrack = remember { mutableStateOf<Any?>(null) }
    // A hidden overlay draws nothing, but the player listener above is still in place.
    if (!showOverlay) return
    // This scrim hides the overlay when tapped, and because it has no indication the tap shows no
    // ripple.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.45f))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onHide)
    ) {
        // The channel's name wins over the passed title; with neither, the text is empty.
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                channel?.name ?: title.orEmpty(),
                color = Color.White, fontSize = 18.sp, maxLines = 1, overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
            // Retry is offered in every state, not only after an error.
            TextButton(onClick = onRetry) { RetryButtonLabel(this) }
            // The same button advances through the sources when there is more than one, and
            // otherwise hands off to onRetryAlternative.
            IconButton(onClick = if (hasAlternative) onNextSource else onRetryAlternative) { OtherVersionsIcon() }
            // The captions panel is offered only when the caller allows it; the button toggles it
            // open and shut.
            if (showSubtitleSettings) IconButton(onClick = { subtitlesOpen.value = !subtitlesOpen.value }) {
                Icon(Icons.Filled.Subtitles, stringResource(R.string.player_subtitle_size_desc), tint = Color.White)
            }
            IconButton(onClick = onEnterPip) { Icon(Icons.Filled.PictureInPictureAlt, null, tint = Color.White) }
        }
        // While buffering, the spinner replaces play/pause, so there is nothing to tap until the
        // player settles.
        Box(Modifier.align(Alignment.Center)) {
            if (isBuffering) CircularProgressIndicator(color = Color.White)
            else IconButton(onClick = onPlayPause, modifier = Modifier.size(64.dp)) {
                Icon(
                    if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    stringResource(if (isPlaying) R.string.common_pause else R.string.common_play),
                    tint = Color.White, modifier = Modifier.size(48.dp),
                )
            }
        }
        // The panel's empty click handler consumes taps, so touching the panel does not fall
        // through to the scrim and hide the overlay. Its colour rows get positions from indexOf,
        // which is -1 for a colour not in the settings' lists.
        if (subtitlesOpen.value) {
            Column(
                Modifier.align(Alignment.CenterEnd).width(260.dp).background(Color(0xE0101820)).padding(12.dp)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
            ) {
                // The first commit's settings list; its colour rows work on positions in the settings' colour lists.
                LazyColumn(Modifier.weight(1f, fill = false), content = SubtitleSettingsLazyContent(
                    subtitleColors.indexOf(subtitleBgColor), subtitleSize, onSubtitleSizeChange,
                    colorOptions.indexOf(subtitleTextColor), { onSubtitleTextColorChange(colorOptions[it]) },
                    { onSubtitleBgColorChange(subtitleColors[it]) }, subtitleBgAlpha, onSubtitleBgAlphaChange,
                ))
                // The text track groups are read from the player on each composition of the panel
                // and copied into a new list for the menu.
                val textTracks = ArrayList(player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT })
                // The menu's choice lives in `selectedTrack`, remembered above the early return.
                SubtitleMenuContent(textTracks, player, selectedTrack)
            }
        }
    }
}

/**
 * The portrait player: the picture (16:9) with its controls, the channel's texts, and the
 * channel list below for zapping.
 */
@Composable
fun PortraitPlayerContent(
    player: ExoPlayer,
    title: String?,
    isPlaying: Boolean,
    isBuffering: Boolean,
    isConnectionBusy: Boolean,
    isDisconnected: Boolean,
    isReconnecting: Boolean,
    onReconnect: () -> Unit,
    showOverlay: Boolean,
    channel: Channel?,
    resolvedUrl: String?,
    playerError: String?,
    isRetrying: Boolean,
    retryCounter: Int,
    channelsViewModel: ChannelsViewModel,
    subtitle: String?,
    description: String?,
    subtitleSize: Float,
    subtitleTextColor: Int,
    subtitleBgColor: Int,
    subtitleBgAlpha: Float,
    onSubtitleSizeChange: (Float) -> Unit,
    onSubtitleTextColorChange: (Int) -> Unit,
    onSubtitleBgColorChange: (Int) -> Unit,
    onSubtitleBgAlphaChange: (Float) -> Unit,
    onToggleOverlay: () -> Unit,
    onPlayPause: () -> Unit,
    onBack: () -> Unit,
    onFavoriteToggle: () -> Unit,
    onChannelChange: (Channel?) -> Unit,
    onMoreClick: () -> Unit,
    onHideOverlay: () -> Unit,
    onNextSource: () -> Unit,
    onError: (String?) -> Unit,
    onRetry: () -> Unit,
    onDismissError: () -> Unit,
    onRetryAlternative: () -> Unit,
    onErrorRetry: () -> Unit,
    onErrorBack: () -> Unit,
    onViewReady: (PlayerView?) -> Unit,
) {
    // The channel list and the favourite ids come from the view model's flows and recompose this
    // screen when they change.
    val channels by channelsViewModel.channels.collectAsState()
    val favoriteIds by channelsViewModel.favoriteIds.collectAsState()
    Column(Modifier.fillMaxSize().background(Color.Black).statusBarsPadding()) {
        // The picture keeps a 16:9 box at full width; everything below shares the rest of the
        // height.
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f)) {
            // While an error is set, the error screen replaces the video, the notices and the
            // controls, so the controls and their player listener leave composition until the
            // error is cleared.
            if (playerError != null) {
                PlayerErrorScreen(playerError, title, onErrorRetry, onErrorBack, Modifier.fillMaxSize(), isRetrying)
            } else {
                // Changing the player or bumping `retryCounter` throws away the AndroidView and
                // builds a fresh PlayerView, which calls onViewReady again.
                key(player, retryCounter) {
                    PlayerVideoView(player, subtitleSize, subtitleTextColor, subtitleBgColor, subtitleBgAlpha, Modifier.fillMaxSize(), onViewReady)
                }
                // Children of a Box draw in order, so this and everything after it sit above the
                // picture.
                TapToShowOverlay(showOverlay, onToggleOverlay)
                // The disconnected notice takes priority; the buffering spinner shows only while
                // the overlay is hidden, since the overlay has its own spinner.
                if (isDisconnected) {
                    ChannelUnavailableNotice(onReconnect, Modifier.fillMaxSize(), isReconnecting)
                } else if (isBuffering && !showOverlay) {
                    Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                        CircularProgressIndicator(color = Color.White)
                        // The busy text is an extra line under the spinner and does not replace
                        // it.
                        if (isConnectionBusy) Text(stringResource(R.string.player_connection_busy), color = Color.White, fontSize = 12.sp)
                    }
                }
                // Composed last, the controls lie on top of every layer. Whether "other versions"
                // advances the source depends on how many URLs collectStreamUrls returns for
                // `resolvedUrl`.
                LandscapePlayerControls(
                    showOverlay, title, isPlaying, isBuffering, player, channel, onPlayPause, (LocalContext.current as MainActivity)::enterPipMode, onChannelChange, onHideOverlay,
                    sourceUrls = collectStreamUrls(resolvedUrl, null),
                    onNextSource = onNextSource,
                    onError = onError,
                    onRetry = onRetry,
                    onDismissError = onDismissError,
                    onRetryAlternative = onRetryAlternative,
                    showSubtitleSettings = true,
                    subtitleSize = subtitleSize,
                    subtitleTextColor = subtitleTextColor,
                    subtitleBgColor = subtitleBgColor,
                    subtitleBgAlpha = subtitleBgAlpha,
                    onSubtitleSizeChange = onSubtitleSizeChange,
                    onSubtitleTextColorChange = onSubtitleTextColorChange,
                    onSubtitleBgColorChange = onSubtitleBgColorChange,
                    onSubtitleBgAlphaChange = onSubtitleBgAlphaChange,
                )
            }
        }
        // This flag both shows the category picker sheet and tints the header's category icon.
        val showCategoryPicker = remember { mutableStateOf(false) }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { BackIconContent.INSTANCE.invoke(currentComposer, 0) }
            Column(Modifier.weight(1f)) {
                Text(channel?.name ?: title.orEmpty(), color = Color.White, fontSize = 17.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (subtitle != null) Text(subtitle, color = Color.White.copy(alpha = 0.7f), fontSize = 13.sp, maxLines = 1)
                if (description != null) Text(description, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp, maxLines = 2)
            }
            // The first commit's category icon opens the category picker, tinted while it is open.
            IconButton(onClick = { showCategoryPicker.value = !showCategoryPicker.value }) {
                // The icon takes its colour as the packed ULong of a Compose Color, turned into a
                // Long.
                CategoryIconComposable((if (showCategoryPicker.value) getTealAccent() else Color.White).value.toLong()).invoke(currentComposer, 0)
            }
            // Casting and recording need a channel, so both buttons are left out when there is
            // none.
            if (channel != null) LiveCastButton(channel, resolvedUrl)
            if (channel != null) RecordButton(channel)
            // The heart is filled only when there is a channel and its id is among the favourite
            // ids.
            val favorite = channel != null && channel.id in favoriteIds
            IconButton(onClick = onFavoriteToggle) { FavoriteIcon(favorite)() }
            IconButton(onClick = onMoreClick) { Icon(Icons.Filled.MoreVert, stringResource(R.string.common_more_options), tint = Color.White) }
        }
        // The lower pane: the channel list, the guide of its channels (the first 50 get their EPG) or the reminders.
        val viewMode = remember { mutableStateOf(ViewMode.CHANNELS) }
        // The guide's selection starts at the playing channel and is then moved by taps in the
        // guide; the guide's "play" switches the player to it. Without a key, this state keeps its
        // own value when the playing channel changes.
        val guideChannel = remember { mutableStateOf(channel) }
        val reminders by channelsViewModel.scheduleEntries.collectAsState()
        val epgStore: SetStore = koinInject()
        // The keys are the channel list and whether a guide is shown, so moving between the two
        // guide views does not reload. Returning to the list keeps the last map, and the first
        // guide view shows an empty map until loading ends.
        val epgData by produceState(emptyMap<String, List<EpgEntry>>(), channels, viewMode.value != ViewMode.CHANNELS) {
            if (viewMode.value == ViewMode.CHANNELS) return@produceState
            // Only the first 50 channels get guide data; the others have no entry in the map.
            val shown = channels.take(50)
            // The EPG ids are passed to the store in list order with duplicates removed; blank ids
            // are dropped.
            epgStore.setIds(shown.mapNotNullTo(LinkedHashSet()) { it.epgChannelId.ifBlank { null } })
            // Each channel loads on its own and a failure becomes an empty list, so one bad
            // channel does not empty the map: with three channels where the second throws, the map
            // still has three keys and the second maps to an empty list.
            value = shown.associate { it.id to runCatching { epgStore.load(it.id, it.epgChannelId) }.getOrDefault(emptyList()) }
        }
        // The categories as the first commit's chips (ChannelItemContent) and in the header's picker, favourites first while there are any.
        val browseState by koinViewModel<BrowseViewModel>().uiStateFlow.collectAsState()
        // This is kept as a State and passed on, so the chips and the picker read the current
        // category themselves.
        val selectedCategory = channelsViewModel.selectedCategoryFlow.collectAsState()
        // stringResource must be read during composition, so the name is taken here, outside the
        // remember block.
        val favoritesName = stringResource(R.string.player_favorites)
        // The list is rebuilt only when the browse state changes or favourites go from none to
        // some, or back. For example, a non-success state with favourites yields just the
        // favourites entry.
        val categories = remember(browseState, favoriteIds.isEmpty()) {
            // Any favourites entry in the loaded list is dropped, so the single one added below is
            // never doubled.
            val listed = (browseState as? CategoriesSuccess2)?.categories.orEmpty().filter { it.categoryId != "__favorites__" }
            if (favoriteIds.isEmpty()) listed else listOf(LiveCategory("__favorites__", favoritesName)) + listed
        }
        // The pane takes all the height left under the picture and header.
        Box(Modifier.fillMaxWidth().weight(1f)) {
            when (viewMode.value) {
                ViewMode.CHANNELS -> Column(Modifier.fillMaxSize()) {
                    // The chip composable is built once for each categories list and called with
                    // an index for each chip.
                    val chip = remember(categories) { ChannelItemContent(categories, channelsViewModel, selectedCategory, false) }
                    LazyRow(Modifier.fillMaxWidth()) { items(categories.size) { chip(this, it) } }
                    // The playing channel is centred in the list (the first commit's scrollToSelectedOffscreen).
                    val channelListState = rememberLazyListState()
                    // This runs again when the playing channel or the list changes, keeping the
                    // playing row in view.
                    LaunchedEffect(channel?.id, channels) { channelListState.scrollToSelectedOffscreen(channel, channels) }
                    // The playing channel is drawn in teal, and a tap on any row switches the
                    // player to that channel.
                    LazyColumn(Modifier.fillMaxWidth().weight(1f), state = channelListState) {
                        items(channels) { ch ->
                            Text(
                                ch.name,
                                color = if (ch.id == channel?.id) Color(0xFF00C8A0) else Color.White,
                                modifier = Modifier.fillMaxWidth().clickable { onChannelChange(ch) }.padding(horizontal = 16.dp, vertical = 12.dp),
                            )
                        }
                    }
                }
                // Both guide views get the same first-50 data; a selection only moves
                // `guideChannel`, while "play" switches the player.
                ViewMode.EPG_COLUMNS -> EpgColumnsView(channels, epgData, channel, { guideChannel.value = it }, { onChannelChange(guideChannel.value) }, channelsViewModel)
                // Picking a reminder first returns the pane to the channel list and then switches
                // the player to that channel.
                ViewMode.EPG_ALERTS -> EpgAlertsView(reminders, { viewMode.value = ViewMode.CHANNELS; onChannelChange(it) }, channelsViewModel::removeSchedule)
                ViewMode.EPG_GRID -> EpgGridView(channels, epgData, channel, { guideChannel.value = it }, { onChannelChange(guideChannel.value) }, channelsViewModel)
            }
        }
        // The sheet gives back a category id, which is mapped to its LiveCategory; an id that is
        // not in the list is ignored.
        if (showCategoryPicker.value) CategoryPickerSheet(categories, selectedCategory.value,
            { id -> categories.firstOrNull { it.categoryId == id }?.let(channelsViewModel::onCategorySelected) }, { showCategoryPicker.value = false })
        // The tab row changes the pane's mode and shows how many reminders there are.
        ViewModeTabRow(viewMode.value, { viewMode.value = it }, reminders.size)
    }
}

/**
 * The live overlay's cast button, the first commit's cast icon beside the record button: the Cast device dialog for the
 * stream, whose LoverCast TV row sends the channel to the user's TV app (a play command in the backend).
 */
@Composable
fun LiveCastButton(channel: Channel, resolvedUrl: String?, commands: TvPlayCommandRepository = koinInject()) {
    // The cast dialog is shown only while this is true; dismissing it resets it.
    val open = remember { mutableStateOf(false) }
    // This scope belongs to the composition, so a send still running when the button leaves the
    // screen is cancelled.
    val scope = rememberCoroutineScope()
    IconButton(onClick = { open.value = true }) { CastIconSingleton.INSTANCE.invoke(currentComposer, 0) }
    // The dialog prefers the resolved URL and falls back to the channel's stream URL; a blank logo
    // is sent as null.
    if (open.value) AndroidTvCastDialog(
        collectStreamUrls(resolvedUrl ?: channel.streamUrl, null), channel.name,
        onCastStarted = {}, onSubtitleCastCapabilityChange = {}, onMediaLoaded = {},
        onSendToLoverCastTv = { scope.launch { commands.sendPlayCommand(channel.id, channel.name, channel.logoUrl.ifBlank { null }) } },
        onDismiss = { open.value = false },
    )
}

/**
 * The live overlay's record toggle: while this channel records it stops the recording once confirmed; otherwise
 * it opens the record dialogs (a length from now, or a date and time range to schedule).
 */
@Composable
fun RecordButton(channel: Channel, manager: RecordingManager = koinInject()) {
    val context = LocalContext.current
    val recordings by manager.recordings.collectAsState()
    // Only a recording of this channel with the RECORDING status counts; scheduled or finished
    // ones leave the button in its start state.
    val active = recordings.firstOrNull { it.channelId == channel.id && it.status == RecordingStatus.RECORDING }
    val showDialog = remember { mutableStateOf(false) }
    val confirmStop = remember { mutableStateOf(false) }
    // One button serves two jobs: it asks to stop while this channel records, and otherwise opens
    // the record dialogs.
    IconButton(onClick = { if (active != null) confirmStop.value = true else showDialog.value = true }) {
        RecordButtonContent(active != null).invoke(currentComposer, 0)
    }
    // Stopping asks first, in the first commit's words (StopRecordingBodyContent, KeepRecordingLabel).
    if (confirmStop.value && active != null) {
        // The `active` check closes the confirmation once the recording is no longer running, even
        // if it was opened before.
        AlertDialog(
            onDismissRequest = { confirmStop.value = false },
            title = { Text(stringResource(R.string.player_stop_recording_title)) },
            text = { StopRecordingBodyContent(active) },
            confirmButton = {
                TextButton(onClick = { confirmStop.value = false; manager.stopRecording(active.recordingId) }) {
                    // The confirm button reuses the dialog's title string as its label.
                    Text(stringResource(R.string.player_stop_recording_title))
                }
            },
            dismissButton = { TextButton(onClick = { confirmStop.value = false }, content = KeepRecordingLabel) },
        )
    }
    // The start and schedule paths both close the dialog first and then start or schedule the
    // recording.
    if (showDialog.value) {
        val close = { showDialog.value = false }
        // The duration path records from now for `durationMs`; the other schedules a start-to-end
        // range, and both pass an empty map.
        durationDialog(channel, "", manager::freeSpace,
            { durationMs -> close(); startRecording(context, manager, channel, emptyMap(), durationMs) {} },
            { start, end -> close(); scheduleRecording(context, manager, channel, emptyMap(), start, end) {} }, close)
    }
}

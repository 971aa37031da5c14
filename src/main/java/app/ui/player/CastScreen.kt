/*
 * Plays a stream for one channel or title and keeps the host activity's playback features in step
 * with the screen's lifetime. For M3U providers the given URL is played as is; other providers
 * wait for a resolved base URL, rewrite the stream's origin onto it and ask for live streams as
 * .ts. Each new URL is loaded into PlayerViewModel. Composition-scoped effects own the activity
 * side effects: orientation, immersive mode, keep-screen-on, the playback service, the media
 * session, the network monitor and picture-in-picture. Overlay visibility, error text, retry count
 * and subtitle style are shared between the portrait layout and the full-screen layout used for
 * landscape or picture-in-picture.
 */
@file:JvmMultifileClass
@file:JvmName("CastScreenKt")

package app.ui.player

import android.content.res.Configuration
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.media3.ui.PlayerView
import app.analytics.AnalyticsTracker
import app.catalog.ChannelsViewModel
import app.ui.movies.ActionCallback
import app.model.Channel
import app.model.SourceType
import app.sync.SubtitleSettingsStore
import app.sync.CatalogHolder
import app.network3.UrlRewriter
import app.overlay.ChannelOverlay
import fenravia.RedirectConfigStore
import app.network3.BaseUrlResolver
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.ui.player.PlaybackService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun PlayerScreen(
    streamUrl: String,
    title: String?,
    channel: Channel?,
    onBack: () -> Unit,
    onFavoriteToggle: () -> Unit,
    onChannelChange: (Channel?) -> Unit,
    onMoreClick: () -> Unit,
    baseUrlResolver: BaseUrlResolver = koinInject(),
    sourceRepository: CatalogHolder = koinInject(),
    channelsViewModel: ChannelsViewModel = koinViewModel(),
    playerViewModel: PlayerViewModel = koinViewModel()
) {
    // Remembered with no keys, so the provider type is read once; switching provider while this
    // screen stays composed does not change the M3U branch.
    val isM3u = remember { sourceRepository.getActiveProvider()?.sourceType == SourceType.M3U }
    val context = LocalContext.current
    // The cast requires the hosting context to be MainActivity; any other host throws
    // ClassCastException on first composition.
    val activity = context as MainActivity
    val coroutineScope = rememberCoroutineScope()
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val settingsStore: SubtitleSettingsStore = koinInject()
    // Settings are read once; each later subtitle change is written both to its local state and
    // back to the store, so the two stay in step.
    val settings = remember { settingsStore.get() }

    // Estados de subtítulos
    val subtitleSize = remember { mutableFloatStateOf(settings.subtitleSize ?: 16f) }
    val subtitleTextColor = remember { mutableIntStateOf(settings.subtitleTextColor ?: 0xFFFFFFFF.toInt()) }
    val subtitleBgColor = remember { mutableIntStateOf(settings.subtitleBgColorBase ?: 0xFF000000.toInt()) }
    val subtitleBgAlpha = remember { mutableFloatStateOf(settings.subtitleBgAlpha ?: 0.5f) }

    // Estado para la URL de analytics
    val analyticsUrl = remember { mutableStateOf(if (isM3u) "http://analytics.example:80" else null) }

    // Estados de controles
    val isInPipMode = remember { mutableStateOf(false) }
    // Overlay controls start visible, and the auto-hide timer below hides them.
    val showOverlay = remember { mutableStateOf(true) }
    // The value itself is never read; each increment restarts the auto-hide effect, so the
    // three-second countdown begins again from the latest interaction.
    val overlayTick = remember { mutableIntStateOf(1) }
    // A non-null message sets hasError, which swaps the landscape video for PlayerErrorScreen and
    // hides its controls.
    val playerError = remember { mutableStateOf<String?>(null) }
    val showRetryDialog = remember { mutableStateOf(false) }
    val isRetrying = remember { mutableStateOf(false) }
    val showAlternateDialog = remember { mutableStateOf(false) }

    val analyticsTracker: AnalyticsTracker = koinInject()
    // Used as a key around PlayerVideoView, so each increment throws the old view away and builds
    // a new one.
    val retryCounter = remember { mutableIntStateOf(0) }
    val redirectStore = remember { RedirectConfigStore(activity.applicationContext) }
    // Holds the video view only while the channel overlay is enabled, so ChannelOverlay can draw
    // on it.
    val playerView = remember { mutableStateOf<PlayerView?>(null) }

    // Reinicia la reproducción con la URL dada y vuelve a mostrar los controles
    fun retryPlayback(url: String?) {
        // The environment and error state are cleared before reloading. A null url skips the
        // stop/load pair but still bumps the counter and shows the overlay, which only rebuilds
        // the view around the current stream.
        resetPlaybackEnvironment(context)
        playerError.value = null
        isRetrying.value = false
        if (url != null) {
            // Stopping first makes the old stream end before the new load starts on the same
            // player.
            playerViewModel.stopPlayback()
            playerViewModel.load(context, url)
        }
        retryCounter.intValue += 1
        showOverlay.value = true
        overlayTick.intValue += 1
    }

    // Recomputed only when the channel id changes; a null id gives false, and the per-channel flag
    // defaults to false when it was never stored.
    val overlayEnabled = remember(channel?.id) {
        val id = channel?.id
        id != null && redirectStore.prefs.getBoolean("enabled_$id", false)
    }

    // Runs again whenever the channel id or the flag changes, and cancels the previous run; a null
    // channel starts nothing.
    LaunchedEffect(channel?.id, overlayEnabled) {
        if (channel != null) {
            fenraViaStarter(channel, playerViewModel, overlayEnabled, redirectStore, context, channelsViewModel)
        }
    }

    // Forwards a switch made inside the view model only when it differs from the channel already
    // shown. This stops the parent from being called again once it has caught up.
    LaunchedEffect(playerViewModel.switchedChannel.value) {
        val current = playerViewModel.switchedChannel.value
        if (current != null && current != channel) {
            onChannelChange(current)
        }
    }

    if (overlayEnabled) {
        ChannelOverlay(playerView.value, playerViewModel.player, playerViewModel.currentChannel)
    }

    // isPlaying is the inverse of the view model's paused state.
    val isPlaying = !playerViewModel.getPausedState().value
    val isBuffering = playerViewModel.loadingState.value
    val isConnectionBusy = playerViewModel.isBusy
    val hasError = playerError.value != null

    if (!isM3u) {
        // Resolution runs once per streamUrl for non-M3U sources; until it finishes, analyticsUrl
        // stays null, so resolvedUrl is null and nothing is loaded.
        LaunchedEffect(streamUrl) {
            analyticsUrl.value = baseUrlResolver.resolveBaseUrl(streamUrl)
        }
    }

    // Example: a rewritten URL whose path is /live/u/p/7.m3u8 takes the resolved base as its
    // origin and ends in /live/u/p/7.ts; a /movie/ path keeps its extension. M3U sources skip all
    // of this and play streamUrl directly.
    val resolvedUrl = remember(analyticsUrl.value, streamUrl) {
        val baseUrl = analyticsUrl.value
        when {
            baseUrl == null -> null
            !isM3u -> {
                val rewritten = UrlRewriter.rewrite(streamUrl, sourceRepository.getActiveProvider())
                // The pattern matches the scheme and authority up to the first slash; a URL
                // without an http or https prefix is left unchanged.
                val url = Regex("^https?://[^/]+").replaceFirst(rewritten, baseUrl)
                // Los canales en vivo se piden como .ts en lugar de la lista .m3u8
                if (url.contains("/live/", ignoreCase = true) && url.endsWith(".m3u8", ignoreCase = true)) {
                    url.removeSuffix(".m3u8") + ".ts"
                } else {
                    url
                }
            }
            else -> streamUrl
        }
    }

    // Each new non-null URL clears any old error before loading, then shows the controls and
    // restarts their hide timer.
    LaunchedEffect(resolvedUrl) {
        if (resolvedUrl != null) {
            playerError.value = null
            playerViewModel.load(context, resolvedUrl)
            showOverlay.value = true
            overlayTick.intValue += 1
        }
    }

    // Oculta los controles tras un tiempo sin interacción
    LaunchedEffect(overlayTick.intValue) {
        // A tick change cancels this pending delay, so the controls hide only after three seconds
        // with no further tick.
        delay(3000L)
        showOverlay.value = false
    }

    // Everything below, including the disposable effects, is composed only once a player exists.
    // If the player later becomes null, those effects leave composition and their onDispose blocks
    // run.
    val player = playerViewModel.player ?: return

    // rememberUpdatedState lets the dispose block below report the channel current at close time,
    // not the one from first composition.
    val latestChannel by rememberUpdatedState(channel)
    DisposableEffect(Unit) {
        onDispose {
            activity.resetOrientation()
            channelsViewModel.onPlayerClosed(latestChannel)
        }
    }

    // Keyed on orientation: on rotation the old onDispose turns immersive mode off before the new
    // state is applied, and the controls are shown again.
    DisposableEffect(isLandscape) {
        activity.setImmersiveMode(isLandscape)
        showOverlay.value = true
        onDispose {
            activity.setImmersiveMode(false)
        }
    }

    DisposableEffect(Unit) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    DisposableEffect(Unit) {
        // The service starts as playing; the effect keyed on isPlaying below corrects the state
        // once it is known, and the service is stopped when the screen leaves.
        PlaybackService.start(context, title.orEmpty(), true)
        onDispose {
            PlaybackService.stop(context)
        }
    }

    // When the player, title or channel changes, the old session is unpublished and released before a new one is
    // created for the new values.
    DisposableEffect(player, title, channel) {
        MediaSessionDisposable(0, PlayerMediaSession.create(context, player, title.orEmpty(), channel))
    }

    DisposableEffect(Unit) {
        // Registration and unregistration are paired in one effect, so the monitor lives exactly
        // as long as this screen has a player.
        playerViewModel.registerNetworkMonitor(context)
        onDispose {
            playerViewModel.unregisterNetworkMonitor(context)
        }
    }

    LaunchedEffect(title, isPlaying) {
        // Re-run on every title or play/pause change so the picture-in-picture actions and the
        // service both reflect the current state.
        activity.updatePipActions(isPlaying)
        PlaybackService.start(context, title.orEmpty(), isPlaying)
    }

    // Sigue el modo Picture-in-Picture de la actividad
    DisposableEffect(Unit) {
        // Mirrors the activity's picture-in-picture state into composition; entering it moves
        // rendering into the full-screen branch and hides the controls.
        val listener = Consumer<PictureInPictureModeChangedInfo> { info ->
            isInPipMode.value = info.isInPictureInPictureMode
        }
        activity.addOnPictureInPictureModeChangedListener(listener)
        onDispose {
            activity.removeOnPictureInPictureModeChangedListener(listener)
        }
    }
    // The picture-in-picture play/pause action reaches the player through this receiver.
    DisposableEffect(context, playerViewModel, ActionCallback(context, playerViewModel, 4) as DisposableEffectScope.() -> DisposableEffectResult)

    // Shown only when a retry is asked for before any URL has been resolved; its only action
    // closes it.
    if (showRetryDialog.value) {
        AlertDialog(
            onDismissRequest = { showRetryDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showRetryDialog.value = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.player_retry_title)) },
            text = { Text(stringResource(R.string.player_retry_message)) }
        )
    }

    // Same rule as the retry dialog, for the alternative-retry action.
    if (showAlternateDialog.value) {
        AlertDialog(
            onDismissRequest = { showAlternateDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showAlternateDialog.value = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.player_alternate_title)) },
            text = { Text(stringResource(R.string.player_alternate_message)) }
        )
    }

    // Portrait content is used only when the device is upright and not in picture-in-picture, so
    // picture-in-picture always uses the bare full-screen box.
    if (!isLandscape && !isInPipMode.value) {
        // The arguments are positional, so their order must match PortraitPlayerContent's
        // parameter list exactly.
        PortraitPlayerContent(
            player,
            title,
            isPlaying,
            isBuffering,
            isConnectionBusy,
            !playerViewModel.hasVideo(),
            playerViewModel.isConnecting,
            { playerViewModel.retryPlayback() },
            showOverlay.value,
            channel,
            resolvedUrl,
            playerError.value,
            isRetrying.value,
            retryCounter.intValue,
            channelsViewModel,
            null,
            null,
            subtitleSize.floatValue,
            subtitleTextColor.intValue,
            subtitleBgColor.intValue,
            subtitleBgAlpha.floatValue,
            { size: Float ->
                subtitleSize.floatValue = size
                // Each subtitle callback copies only its own field onto the settings as currently
                // stored, so values saved elsewhere are kept.
                settingsStore.setCurrent(settingsStore.get().copy(subtitleSize = size))
            },
            { color: Int ->
                subtitleTextColor.intValue = color
                settingsStore.setCurrent(settingsStore.get().copy(subtitleTextColor = color))
            },
            { color: Int ->
                subtitleBgColor.intValue = color
                settingsStore.setCurrent(settingsStore.get().copy(subtitleBgColorBase = color))
            },
            { alpha: Float ->
                subtitleBgAlpha.floatValue = alpha
                settingsStore.setCurrent(settingsStore.get().copy(subtitleBgAlpha = alpha))
            },
            {
                // Toggling also restarts the hide timer, so controls shown by a tap disappear
                // three seconds later.
                showOverlay.value = !showOverlay.value
                overlayTick.intValue += 1
            },
            {
                playerViewModel.togglePlayPause()
                overlayTick.intValue += 1
            },
            onBack,
            onFavoriteToggle,
            onChannelChange,
            onMoreClick,
            { showOverlay.value = false },
            { playerViewModel.nextSource() },
            { message: String? ->
                playerError.value = message
                // Controls are forced visible so the error can be acted on.
                showOverlay.value = true
            },
            {
                // With no resolved URL there is nothing to reload, so a dialog explains this;
                // otherwise playback restarts on the resolved URL.
                if (resolvedUrl == null) showRetryDialog.value = true else retryPlayback(resolvedUrl)
            },
            {
                // Clears the error without reloading, leaving the current stream in place.
                resetPlaybackEnvironment(context)
                playerError.value = null
                isRetrying.value = false
                showOverlay.value = true
            },
            {
                if (resolvedUrl == null) showAlternateDialog.value = true else retryPlayback(resolvedUrl)
            },
            {
                // The retry is logged with its URL before restarting; a null URL still resets the
                // state and rebuilds the view.
                analyticsTracker.trackRetry(context, resolvedUrl)
                retryPlayback(resolvedUrl)
            },
            {
                // Playback is stopped before leaving, so audio does not keep playing after
                // navigation.
                isRetrying.value = false
                resetPlaybackEnvironment(context)
                playerViewModel.stopPlayback()
                onBack()
            },
            { view: PlayerView? ->
                if (overlayEnabled) playerView.value = view
            }
        )
    } else {
        // Landscape and picture-in-picture both render inside this black full-screen box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
                .statusBarsPadding()
        ) {
            // While an error is set, the error screen replaces the video surface entirely.
            if (hasError) {
                PlayerErrorScreen(
                    playerError.value ?: "",
                    title,
                    {
                        analyticsTracker.trackRetry(context, resolvedUrl)
                        retryPlayback(resolvedUrl)
                    },
                    {
                        isRetrying.value = false
                        resetPlaybackEnvironment(context)
                        playerViewModel.stopPlayback()
                        onBack()
                    },
                    Modifier.fillMaxSize(),
                    isRetrying = isRetrying.value
                )
            } else {
                // A new player instance or a retry changes the key, so PlayerVideoView is disposed
                // and created fresh.
                key(player, retryCounter.intValue) {
                    PlayerVideoView(
                        player,
                        subtitleSize.floatValue,
                        subtitleTextColor.intValue,
                        subtitleBgColor.intValue,
                        subtitleBgAlpha.floatValue,
                        Modifier.fillMaxSize()
                    ) { view ->
                        if (overlayEnabled) playerView.value = view
                    }
                }
            }

            // No tap target, notices or controls are drawn in picture-in-picture or while the
            // error screen is shown.
            if (!isInPipMode.value && !hasError) {
                TapToShowOverlay(showOverlay.value) {
                    showOverlay.value = !showOverlay.value
                    overlayTick.intValue += 1
                }

                // Shown whenever the stream has no video, with a retry that goes through the view
                // model's own retry.
                if (!playerViewModel.hasVideo()) {
                    ChannelUnavailableNotice(
                        { playerViewModel.retryPlayback() },
                        Modifier.fillMaxSize(),
                        playerViewModel.isConnecting
                    )
                }

                // The spinner appears only while buffering with the controls hidden and video
                // present.
                if (isBuffering && !showOverlay.value && !!playerViewModel.hasVideo()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            CircularProgressIndicator(color = Color.White)
                            // A busy connection adds a text line under the spinner.
                            if (isConnectionBusy) {
                                Spacer(modifier = Modifier.height(14.dp))
                                Text(
                                    text = stringResource(R.string.player_connection_busy),
                                    color = Color.White.copy(alpha = 0.9f),
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                }

                // Recomputed on every recomposition from the original and the resolved URL.
                val sourceUrls = collectStreamUrls(streamUrl, resolvedUrl)
                // The callbacks behave as in the portrait layout; the positional arguments must
                // keep the control function's parameter order, and the rest are named.
                LandscapePlayerControls(
                    showOverlay.value,
                    title,
                    isPlaying,
                    isBuffering,
                    player,
                    channel,
                    {
                        playerViewModel.togglePlayPause()
                        overlayTick.intValue += 1
                    },
                    { coroutineScope.launch { activity.enterPipMode() } },
                    onChannelChange,
                    { showOverlay.value = false },
                    sourceUrls = sourceUrls,
                    onNextSource = { playerViewModel.nextSource() },
                    onError = { message: String? ->
                        playerError.value = message
                        showOverlay.value = true
                    },
                    onRetry = {
                        if (resolvedUrl == null) showRetryDialog.value = true else retryPlayback(resolvedUrl)
                    },
                    onDismissError = {
                        resetPlaybackEnvironment(context)
                        playerError.value = null
                        isRetrying.value = false
                        showOverlay.value = true
                    },
                    onRetryAlternative = {
                        if (resolvedUrl == null) showAlternateDialog.value = true else retryPlayback(resolvedUrl)
                    },
                    showSubtitleSettings = true,
                    subtitleSize = subtitleSize.floatValue,
                    subtitleTextColor = subtitleTextColor.intValue,
                    subtitleBgColor = subtitleBgColor.intValue,
                    subtitleBgAlpha = subtitleBgAlpha.floatValue,
                    onSubtitleSizeChange = { size: Float ->
                        subtitleSize.floatValue = size
                        settingsStore.setCurrent(settingsStore.get().copy(subtitleSize = size))
                    },
                    onSubtitleTextColorChange = { color: Int ->
                        subtitleTextColor.intValue = color
                        settingsStore.setCurrent(settingsStore.get().copy(subtitleTextColor = color))
                    },
                    onSubtitleBgColorChange = { color: Int ->
                        subtitleBgColor.intValue = color
                        settingsStore.setCurrent(settingsStore.get().copy(subtitleBgColorBase = color))
                    },
                    onSubtitleBgAlphaChange = { alpha: Float ->
                        subtitleBgAlpha.floatValue = alpha
                        settingsStore.setCurrent(settingsStore.get().copy(subtitleBgAlpha = alpha))
                    }
                )
            }
        }
    }
}

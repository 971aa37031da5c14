/*
 * Shows a Compose dialog that lists Cast-capable media routes, starts or reuses a Cast session on
 * the chosen route and loads the caller's stream into the receiver, trying each playable URL in
 * turn until one plays. Route discovery comes through a MediaRouter callback into refreshRoutes,
 * session events through a SessionManagerListener, and receiver playback states through a
 * RemoteMediaClient callback; all three write into the remembered state holders that drive the
 * dialog. connectToCastDevice needs a connected session, so tapping an unselected route selects it
 * first and the session-started callback then sends the first URL. After a successful load,
 * applyCastTracks matches the receiver's audio and text tracks to the player's language tags and
 * labels, and its result is reported through onSubtitleCastCapabilityChange.
 */
package app.ui.player

import android.content.Context
import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dortedor.lovercast.R
import kotlinx.coroutines.launch

/**
 * The urls are candidates in priority order, and only trimmed entries starting with "http" are
 * used. castStartPositionMs is honoured only for buffered streams. onCastStarted fires when the
 * first candidate is sent, or after onSendToLoverCastTv returns. onMediaLoaded and onDismiss
 * follow a successful load or a confirmed playback. The onSendToLoverCastTv row is drawn only when
 * that callback is non-null.
 */
@Composable
fun AndroidTvCastDialog(
    urls: List<String>,
    title: String,
    castStreamType: Int = MediaInfo.STREAM_TYPE_LIVE,
    castStartPositionMs: Long = 0L,
    playerSubtitleLanguageTag: String? = null,
    playerAudioLanguageTag: String? = null,
    playerSubtitleLabel: String? = null,
    playerAudioLabel: String? = null,
    subtitlesEnabled: Boolean = false,
    onCastStarted: () -> Unit,
    onSubtitleCastCapabilityChange: (Boolean) -> Unit,
    onMediaLoaded: () -> Unit,
    onSendToLoverCastTv: ((Context) -> Unit)? = null,
    onLoverCastTvSelected: () -> Unit = {},
    onCastRouteSelected: () -> Unit = {},
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val mediaRouter = remember(context) { MediaRouter.getInstance(context.applicationContext) }
    // The selector accepts only routes that can run the default media receiver, so both
    // refreshRoutes and the discovery callback ignore every other kind of route.
    val mediaRouteSelector = remember {
        MediaRouteSelector.Builder()
            .addControlCategory(
                CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
            )
            .build()
    }
    val selectableCastDevices = remember { mutableStateOf<List<CastRouteItem>>(emptyList()) }
    val isLoadingCastDevices = remember { mutableStateOf(true) }
    // Shows the searching text until the first refreshRoutes call replaces it.
    val castDeviceStatus = remember { mutableStateOf(context.getString(R.string.cast_searching)) }
    val deviceDialogError = remember { mutableStateOf<String?>(null) }
    // Holds the id of the route row drawn as connecting. It is cleared when a send begins, when a
    // session starts or fails, and when a route is unselected.
    val connectingToCastTv = remember { mutableStateOf<String?>(null) }
    val hasActiveCastSession = remember { mutableStateOf(false) }
    // True from the moment a load request is issued until its result callback runs. It blocks the
    // track effect and marks the selected route row as connecting.
    val isSendingMedia = remember { mutableStateOf(false) }
    // Set by a PLAYING or BUFFERING receiver status. Once it is true, an IDLE error no longer
    // moves on to the next URL.
    val castMediaConfirmed = remember { mutableStateOf(false) }
    val castSendingLabel = remember { mutableStateOf<String?>(null) }
    val justStartedCasting = remember { mutableStateOf(false) }
    // Incremented on every send, so the two keyed effects below rerun for each attempt, even when
    // the same URL index is sent again.
    val castSendAttempt = remember { mutableStateOf(0) }
    // Lets applyCastTracks act at most once per send. Each connectToCastDevice call resets it.
    val castTracksApplied = remember { mutableStateOf(false) }
    // Index into playableUrls of the candidate currently on the receiver. It is null before any
    // send and after a session ends, and the receiver callback adds one to it to pick the next
    // candidate.
    val activeCastUrlIndex = remember { mutableStateOf<Int?>(null) }
    val connectingToLoverCastTv = remember { mutableStateOf(false) }
    val playableUrls = remember(urls) {
        urls.map { it.trim() }
            .filter { it.startsWith("http", ignoreCase = true) }
            .toList()
    }

    // Rebuilds the device list from the router's current routes, keeping enabled, non-default
    // routes that match the selector, and clears the loading state. It is called on entry, by
    // every router callback, when a session ends and from the refresh button.
    fun refreshRoutes() {
        // The route id is used for deduplication, sorting and the "connecting" match. The visible
        // title is route.name.
        val discoveredRoutes = mediaRouter.routes
            .filter { it.isEnabled && !it.isDefault && it.matchesSelector(mediaRouteSelector) }
            .map { route ->
                CastRouteItem(
                    id = route.id,
                    name = route.name,
                    description = route.description,
                    route = route
                )
            }
            .distinctBy { it.id }
        // distinctBy keeps the first route for each id. The case-insensitive sort then orders ids
        // such as "b" and "A" as "A", "b".
        selectableCastDevices.value = discoveredRoutes.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.id })
        isLoadingCastDevices.value = false
        // The status text follows the filtered list, so an empty result shows the no-devices
        // message instead of the spinner.
        castDeviceStatus.value =
            if (selectableCastDevices.value.isEmpty()) {
                context.getString(R.string.cast_no_devices)
            } else {
                context.getString(R.string.cast_select_device)
            }
    }

    // Returns whether the receiver can honour the player's track choice. It returns false when
    // there is no current remote client, or when subtitles are wanted and no text track exists.
    // After a successful apply in the current send it returns true at once.
    fun applyCastTracks(): Boolean {
        if (castTracksApplied.value) return true
        val remoteMediaClient = runCatching {
            CastContext.getSharedInstance(context.applicationContext)
        }.getOrNull()
            ?.sessionManager
            ?.currentCastSession
            ?.remoteMediaClient
            ?: return false
        val mediaTracks = remoteMediaClient.mediaInfo?.mediaTracks ?: emptyList()
        // If the receiver reports no tracks, capability holds only while subtitles are off.
        // castTracksApplied stays false here, so a later call tries again.
        if (mediaTracks.isEmpty()) return !subtitlesEnabled
        Log.i("AndroidTvCast", "Cast tracks: " + mediaTracks.joinToString { "${it.id}:${it.type}:${it.language}:${it.name}" })

        // The first audio track matching the player's tag or label is chosen. If none matches, no
        // audio id is sent.
        val selectedAudioTrack = mediaTracks.firstOrNull { track ->
            track.type == MediaTrack.TYPE_AUDIO &&
                track.isTrackMatch(
                    tag = playerAudioLanguageTag,
                    label = playerAudioLabel
                )
        }
        val subtitleTracks = mediaTracks.filter { it.type == MediaTrack.TYPE_TEXT }
        var selectedSubtitleTrack: MediaTrack? = null
        if (subtitlesEnabled) {
            // Falls back to the first text track when none matches, so with subtitles on, any text
            // track at all yields a selection.
            selectedSubtitleTrack = subtitleTracks.firstOrNull { track ->
                track.isTrackMatch(
                    tag = playerSubtitleLanguageTag,
                    label = playerSubtitleLabel
                )
            } ?: subtitleTracks.firstOrNull()
            // With subtitles on and no text track, this reports false and leaves the active tracks
            // untouched.
            if (selectedSubtitleTrack == null) return false
        }
        // For example, audio id 2 and text id 5 give [2, 5]. The set drops a repeated id.
        val trackIds = buildSet {
            selectedAudioTrack?.let { add(it.id) }
            selectedSubtitleTrack?.let { add(it.id) }
        }.toLongArray()
        // With no tracks found and no player preference, there is nothing to change, so it returns
        // true without marking anything applied. If any preference exists, the id array is sent
        // even when it is empty.
        if (trackIds.isEmpty() && playerAudioLanguageTag == null && playerSubtitleLanguageTag == null && !subtitlesEnabled) {
            return true
        }
        // The result of setActiveMediaTracks is not awaited. The send is marked applied as soon as
        // the request is issued.
        remoteMediaClient.setActiveMediaTracks(trackIds)
        castTracksApplied.value = true
        return true
    }

    // Loads playableUrls[urlIndex] into the current connected session and resets the per-send
    // state first. An index past the end shows the no-valid-signal error, which ends the fallback
    // chain. For example, with 3 URLs, a failure at index 2 leads to index 3, getOrNull returns
    // null, and the error appears.
    fun connectToCastDevice(urlIndex: Int) {
        val selectedUrl = playableUrls.getOrNull(urlIndex)
        if (selectedUrl == null) {
            deviceDialogError.value = context.getString(R.string.cast_no_valid_signal)
            return
        }

        val castSession = runCatching {
            CastContext.getSharedInstance(context.applicationContext)
        }.getOrNull()
            ?.sessionManager
            ?.currentCastSession
        val remoteMediaClient = castSession?.remoteMediaClient
        // Without a connected session the error is shown, and hasActiveCastSession is cleared so
        // the next route tap selects the route instead of sending again.
        if (castSession == null || !castSession.isConnected || remoteMediaClient == null) {
            deviceDialogError.value = context.getString(R.string.cast_connect_first)
            hasActiveCastSession.value = false
            return
        }

        isSendingMedia.value = true
        justStartedCasting.value = true
        activeCastUrlIndex.value = urlIndex
        castMediaConfirmed.value = false
        castTracksApplied.value = false
        connectingToCastTv.value = null
        castSendAttempt.value = castSendAttempt.value + 1
        deviceDialogError.value = null
        // Only the first candidate reports the cast start, so fallbacks to later URLs do not
        // repeat it.
        if (urlIndex == 0) {
            onCastStarted()
        }
        val deviceName = castSession.castDevice?.friendlyName ?: context.getString(R.string.cast_tv_fallback)
        castSendingLabel.value = context.getString(R.string.cast_sending_to, deviceName)

        // Hide the credential path segments of live stream URLs in the log.
        val sanitizedUrl = Regex("(/live/)[^/]+/[^/]+/").replace(selectedUrl, "\$1***/***/")
        val mimeType = resolveCastContentType(selectedUrl)
        Log.i("AndroidTvCast", "Sending Cast media candidate ${urlIndex + 1}/${playableUrls.size}: $sanitizedUrl ($mimeType)")

        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metadata.putString(MediaMetadata.KEY_TITLE, title)
        val castMediaInfo = MediaInfo.Builder(selectedUrl)
            .setStreamType(castStreamType)
            .setContentType(resolveCastContentType(selectedUrl))
            .setMetadata(metadata)
            .build()
        // For example, a buffered stream at 90000 ms starts at 90 s, while a live stream with the
        // same value is sent -1.
        val startPositionMs =
            if (castStreamType == MediaInfo.STREAM_TYPE_BUFFERED && castStartPositionMs > 0L) castStartPositionMs else -1L
        val loadRequestData = MediaLoadRequestData.Builder()
            .setMediaInfo(castMediaInfo)
            .setAutoplay(true)
            .setCurrentTime(startPositionMs)
            .build()
        // On success, tracks are applied and reported, then the dialog reports the load and
        // closes. On failure, only the sending flags are cleared and the dialog stays open. Moving
        // to the next URL happens only through the receiver's IDLE error status, not here.
        remoteMediaClient.load(loadRequestData).setResultCallback { result ->
            isSendingMedia.value = false
            castSendingLabel.value = null
            if (result.status.isSuccess) {
                onSubtitleCastCapabilityChange(applyCastTracks())
                onMediaLoaded()
                onDismiss()
            } else {
                justStartedCasting.value = false
            }
        }
    }

    // Runs once on entry. It records whether a session is already connected, so tapping the
    // already selected route sends media directly, and then fills the route list.
    LaunchedEffect(Unit) {
        val castSession = runCatching {
            CastContext.getSharedInstance(context.applicationContext)
        }.getOrNull()
            ?.sessionManager
            ?.currentCastSession
        hasActiveCastSession.value = castSession?.isConnected == true
        refreshRoutes()
    }

    // Reruns for every send attempt and closes the dialog if the receiver has already confirmed
    // playback and no load is pending.
    LaunchedEffect(castSendAttempt.value) {
        if (castMediaConfirmed.value && !isSendingMedia.value) {
            onMediaLoaded()
            onDismiss()
        }
    }

    // Reapplies tracks when a new send starts, the candidate changes, or any of the player's track
    // preferences change.
    LaunchedEffect(
        castSendAttempt.value,
        activeCastUrlIndex.value,
        subtitlesEnabled,
        playerSubtitleLanguageTag,
        playerAudioLanguageTag,
        playerSubtitleLabel,
        playerAudioLabel
    ) {
        // Nothing has been sent yet, so there are no receiver tracks to match.
        if (activeCastUrlIndex.value == null) return@LaunchedEffect
        // While a load is in flight the receiver still has the previous media; the load callback
        // applies the tracks once it completes.
        if (isSendingMedia.value) return@LaunchedEffect
        onSubtitleCastCapabilityChange(applyCastTracks())
    }

    // Keeps discovery running, through the request-discovery flag, for as long as the dialog is
    // shown, and removes the callback on dispose. Every route event rebuilds the whole list.
    DisposableEffect(mediaRouter, mediaRouteSelector) {
        val routerCallback = object : MediaRouter.Callback() {
            override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
                refreshRoutes()
            }

            override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
                refreshRoutes()
            }

            override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
                refreshRoutes()
            }

            override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo, reason: Int) {
                // An unselected route must stop showing as connecting before the list is rebuilt.
                connectingToCastTv.value = null
                refreshRoutes()
            }
        }
        mediaRouter.addCallback(mediaRouteSelector, routerCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)

        onDispose {
            mediaRouter.removeCallback(routerCallback)
        }
    }

    // If CastContext cannot be obtained, sessionManager is null and neither the listener nor the
    // media callback is registered.
    DisposableEffect(context) {
        val sessionManager = runCatching {
            CastContext.getSharedInstance(context.applicationContext)
        }.getOrNull()?.sessionManager

        // Watches the receiver and moves on to the next URL when a candidate fails to play.
        val remoteMediaCallback = object : RemoteMediaClient.Callback() {
            // Drives the URL fallback. For example, if candidate 0 goes IDLE with an error before
            // it ever reached PLAYING or BUFFERING, connectToCastDevice(1) is tried. After
            // confirmation, errors are ignored.
            override fun onStatusUpdated() {
                val remoteMediaClient = sessionManager?.currentCastSession?.remoteMediaClient ?: return
                // Status updates arriving before any send are ignored.
                val urlIndex = activeCastUrlIndex.value ?: return
                when (remoteMediaClient.playerState) {
                    MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.PLAYER_STATE_BUFFERING -> {
                        castMediaConfirmed.value = true
                    }

                    MediaStatus.PLAYER_STATE_IDLE -> {
                        if (remoteMediaClient.idleReason == MediaStatus.IDLE_REASON_ERROR && !castMediaConfirmed.value) {
                            connectToCastDevice(urlIndex + 1)
                        }
                    }
                }
            }
        }

        val sessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionStarting(session: CastSession) {
            }

            // The media callback is registered before the first URL is sent, so the status of that
            // first load is watched.
            override fun onSessionStarted(session: CastSession, sessionId: String) {
                hasActiveCastSession.value = true
                connectingToCastTv.value = null
                session.remoteMediaClient?.registerCallback(remoteMediaCallback)
                connectToCastDevice(0)
            }

            // A failed start clears the connecting marker so the user can tap again.
            override fun onSessionStartFailed(session: CastSession, errorCode: Int) {
                hasActiveCastSession.value = false
                connectingToCastTv.value = null
            }

            override fun onSessionEnding(session: CastSession) {
            }

            // Unregisters from the ending session and clears all send state, so later receiver
            // statuses do not trigger a fallback.
            override fun onSessionEnded(session: CastSession, error: Int) {
                session.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
                hasActiveCastSession.value = false
                isSendingMedia.value = false
                justStartedCasting.value = false
                castSendingLabel.value = null
                activeCastUrlIndex.value = null
                refreshRoutes()
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
            }

            // A resumed session gets the callback again, but no media is sent.
            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                hasActiveCastSession.value = true
                session.remoteMediaClient?.registerCallback(remoteMediaCallback)
            }

            // Marks the session unavailable, so the next route tap selects the route instead of
            // sending directly.
            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                hasActiveCastSession.value = false
            }

            // Same effect as a failed resume: the next route tap goes through route selection.
            override fun onSessionSuspended(session: CastSession, reason: Int) {
                hasActiveCastSession.value = false
            }
        }

        // A session that already exists when the dialog opens gets the callback here, because
        // onSessionStarted will not fire for it.
        sessionManager?.currentCastSession?.remoteMediaClient?.registerCallback(remoteMediaCallback)
        sessionManager?.addSessionManagerListener(sessionManagerListener, CastSession::class.java)

        onDispose {
            // Unregisters from whichever session is current at dispose time.
            sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
            sessionManager?.currentCastSession?.remoteMediaClient?.unregisterCallback(remoteMediaCallback)
        }
    }

    // The confirm slot holds the refresh button. It clears the error, shows the spinner and
    // rereads the routes in the same click.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            IconButton(
                onClick = {
                    deviceDialogError.value = null
                    isLoadingCastDevices.value = true
                    castDeviceStatus.value = context.getString(R.string.cast_searching)
                    refreshRoutes()
                }
            ) {
                Icon(Icons.Default.Refresh, contentDescription = null)
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = {
            Text(stringResource(R.string.cast_select_device))
        },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = castDeviceStatus.value,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                deviceDialogError.value?.let { error ->
                    Text(
                        text = error,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The send runs in the composition's coroutine scope, so leaving the dialog
                // cancels it. After onSendToLoverCastTv returns, the row is reset, the start is
                // reported and the dialog closes.
                if (onSendToLoverCastTv != null) {
                    LoverCastTvRow(
                        selected = connectingToLoverCastTv.value,
                        onClick = {
                            connectingToLoverCastTv.value = true
                            onLoverCastTvSelected()
                            scope.launch {
                                onSendToLoverCastTv(context)
                                connectingToLoverCastTv.value = false
                                onCastStarted()
                                onDismiss()
                            }
                        }
                    )
                }

                // The spinner shows until refreshRoutes has run at least once, or after a refresh
                // click.
                if (isLoadingCastDevices.value) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                } else {
                    // A row shows as connecting when its id is marked, or when a load is in flight
                    // and its route is the selected one.
                    selectableCastDevices.value.forEach { route ->
                        CastRouteRow(
                            route = route,
                            isConnecting = connectingToCastTv.value == route.id ||
                                (isSendingMedia.value && route.route.isSelected),
                            onClick = {
                                deviceDialogError.value = null
                                connectingToCastTv.value = route.id
                                onCastRouteSelected()
                                if (route.route.isSelected && hasActiveCastSession.value) {
                                    // The route is already selected and has a live session, so
                                    // media is sent again starting from the first URL.
                                    connectToCastDevice(0)
                                } else {
                                    // Selecting the route starts a session, and onSessionStarted
                                    // then sends the first URL.
                                    mediaRouter.selectRoute(route.route)
                                }
                            }
                        )
                    }
                }
            }
        }
    )
}

/**
 * Shows one route with a Cast icon. The icon is tinted and the subtitle switches to connecting
 * text while isConnecting is true.
 */
@Composable
fun CastRouteRow(route: CastRouteItem, isConnecting: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Cast,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = if (isConnecting) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = route.name,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = if (isConnecting) {
                    stringResource(R.string.cast_connecting)
                } else {
                    // Routes without a description show the generic available text.
                    route.description ?: stringResource(R.string.cast_available)
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Fixed row for the onSendToLoverCastTv path. While selected is true, it is tinted and shows the
 * sending text.
 */
@Composable
fun LoverCastTvRow(selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Tv,
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.cast_lovercast_tv),
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = if (selected) {
                    stringResource(R.string.cast_sending_to_lovercast_tv)
                } else {
                    stringResource(R.string.cast_lovercast_tv_desc)
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Substring checks run in order and the first match wins. For example, "a.m3u8?x=1.mp4" gives the
 * mpegURL type, "seg.ts" gives video/mp2t, and a URL with none of the three gives video/mp4.
 */
fun resolveCastContentType(url: String): String =
    when {
        url.contains(".m3u8", ignoreCase = true) -> "application/x-mpegURL"
        url.contains(".mp4", ignoreCase = true) -> "video/mp4"
        url.contains(".ts", ignoreCase = true) -> "video/mp2t"
        else -> "video/mp4"
    }

// A track matches on its language tag (full or primary subtag) or, failing that, on its label.
fun MediaTrack.isTrackMatch(tag: String?, label: String?): Boolean {
    // For example, "en_US" against "en-GB" normalizes to "en-us" and "en-gb". The primary subtags
    // are both "en", so they match. A blank tag on either side skips to the label check.
    val trackTag = language?.let { normalizeLanguageTag(it) } ?: ""
    val wantedTag = tag?.let { normalizeLanguageTag(it) } ?: ""
    if (trackTag.isNotBlank() && wantedTag.isNotBlank() &&
        (trackTag == wantedTag || trackTag.substringBefore("-") == wantedTag.substringBefore("-"))
    ) {
        return true
    }
    // For example, "English (SDH)" becomes "english sdh" and the wanted "English" becomes
    // "english". Containment in either direction counts, so they match.
    val trackLabel = normalizeTrackLabel(name)
    val wantedLabel = normalizeTrackLabel(label)
    return trackLabel.isNotBlank() && wantedLabel.isNotBlank() &&
        (trackLabel == wantedLabel || trackLabel.contains(wantedLabel) || wantedLabel.contains(trackLabel))
}

/**
 * For example, " pt_BR" becomes "pt-br".
 */
fun normalizeLanguageTag(tag: String): String =
    tag.trim().replace('_', '-').lowercase()

/**
 * Lowercases, then turns every run of characters outside a-z and 0-9 into one space, so "Español"
 * becomes "espa ol" and null becomes an empty string.
 */
fun normalizeTrackLabel(label: String?): String =
    (label ?: "").trim().lowercase().replace(Regex("[^a-z0-9]+"), " ").trim()

/*
 * Runs live playback on one ExoPlayer held in Compose state and keeps it going without user
 * action. load either builds the player or swaps its media source, resets the retry,
 * finite-duration and stall bookkeeping, and starts a 2 s frame monitor that rebuilds the player
 * when the picture freezes. Player errors, default-network changes and finite-duration probes all
 * go through scheduleReconnect, which allows one pending job at a time and backs off after
 * repeated tries. stopPlayback halts but keeps the player and URL, while release and onCleared
 * free the player.
 */
package app.ui.player

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.download.OfflineDownloadManager
import app.model.Channel2
import app.network3.DnsCache
import app.remote.RelayInterceptor
import app.auth2.SessionStore
import app.auth2.TokenRefresher
import app.media.cache.NonRetryableErrorPolicy
import okhttp3.OkHttpClient
import fenravia.LogoDetector
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** The live-TV view model, under the names its callers use. */
typealias LivePlayerViewModel = LivePlayback
typealias PlayerViewModel = LivePlayback

/**
 * sharedHttpClient feeds the media data source and is evicted on a network change, and cachingDns
 * is cleared then too. statusReporter, when present, gets a hold under "mobile-live-player" from
 * load until release or onCleared.
 */
class LivePlayback(
    private val sharedHttpClient: OkHttpClient,
    internal val sessionStore: SessionStore,
    internal val tokenRefresher: TokenRefresher,
    private val cachingDns: DnsCache,
    private val statusReporter: OfflineDownloadManager?
) : ViewModel() {

    /**
     * Null until the first load and again after release; read through player, so observers see
     * each new or rebuilt player.
     */
    private val playerState = mutableStateOf<ExoPlayer?>(null)
    private val pausedState = mutableStateOf(false)
    /**
     * Backs hasVideo and setHasVideo; it is false while the stream is stopped or probed, which
     * also turns autoPip off.
     */
    private val readyState = mutableStateOf(true)
    internal val loadingState = mutableStateOf(true)

    /**
     * Zeroed on load, on reaching READY and on release.
     */
    private val reconnectState = mutableIntStateOf(0)

    private val connectingState = mutableStateOf(false)

    /**
     * Set by stopDeadChannel. While true, load no longer skips a repeat of the same URL, and
     * network changes are ignored.
     */
    private val busyState = mutableStateOf(false)

    private val notFiniteBodyState = mutableStateOf(false)

    /**
     * Read by every reconnect, rebuild and source switch; only release clears it.
     */
    private var currentUrl: String? = null
    internal var reconnectJob: Job? = null
    /**
     * Counts reconnect attempts inside a 60 s window that starts at retryWindowStartMs; a zero
     * start means no window is open.
     */
    private var retryCount = 0
    private var retryWindowStartMs = 0L

    /**
     * Read by the backoff alongside retryCount and cleared with it in resetRetryState.
     */
    private var errorCount = 0

    private var strikeCount = 0

    // Duraciones finitas idénticas consecutivas del directo.
    private var lastDurationMs = 0L
    /**
     * identicalCount counts finite durations within 500 ms of the previous one. rollingPlaylist
     * records that rolling mode was entered, and rollCounter numbers appended items so each gets a
     * new media id.
     */
    private var identicalCount = 0
    private var rollingPlaylist = false
    private var rollCounter = 0

    // URLs ya confirmadas como directo en cuerpos finitos (playlist rodante).
    private val rollingConfirmed = LinkedHashMap<String, Boolean>()

    private var restartPending = false

    // Monitor de imagen congelada.
    internal var lastFrameCheck = -1L
    /**
     * The frame-freeze loop. startMonitoring runs at most one, and the stop paths cancel it.
     */
    private var monitorJob: Job? = null
    internal var monitorStartMs = -1L
    /**
     * Rendered output-buffer count from the previous check, or -1 when the decoder has no
     * counters; checkCount is the current run of checks with no new frames.
     */
    internal var lastRenderedFrames = -1L
    internal var lastCheckMs = 0L
    internal var checkCount = 0

    /**
     * Application context kept from the load that built the player; rebuildPlayer and nextSource
     * cannot work without it.
     */
    private var appContext: Context? = null

    /**
     * A nonzero stallStartMs makes an urgent reconnect re-prepare only if the buffer grew.
     * restartedAtMs records when the stream was last started or retried.
     */
    internal var stallStartMs = 0L
    private var lastStallMs = 0L
    internal var restartedAtMs = 0L

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * The network named by the last default-network report; null until the first report.
     */
    var defaultNetwork: Network? = null

    /**
     * Attached to every player this class builds and removed before each release.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                // Reaching READY ends the loading state and zeroes the reconnect count.
                setLoading(false)
                reconnectState.intValue = 0
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Any playback error leads to a full re-prepare of the current URL after 1 s, unless a
            // reconnect is already pending.
            scheduleReconnect(1_000L, "error", urgent = false)
        }
    }

    /**
     * Built once and shared by the HLS and progressive sources: the shared client with the player's
     * User-Agent and the relay (a host that blocks this IP is reached through it), 15 s read and 7 s
     * connect timeouts.
     */
    private val httpDataSourceFactory: OkHttpDataSource.Factory by lazy {
        // Interceptors run in the order added, so the User-Agent header is already set when
        // RelayInterceptor sees the request.
        OkHttpDataSource.Factory(
            sharedHttpClient.newBuilder().addInterceptor(UserAgentInterceptor()).addInterceptor(RelayInterceptor())
                .readTimeout(15L, TimeUnit.SECONDS).connectTimeout(7L, TimeUnit.SECONDS).build()
        )
    }

    /**
     * Holds the LogoDetector that currentChannel exposes; resetSession clears it.
     */
    internal val currentChannelState = mutableStateOf<LogoDetector?>(null)
    /** The channel FenraVia switched to on its own; PlayerScreen hands it on. */
    val switchedChannel = mutableStateOf<Channel2?>(null)
    internal val transitioningState = mutableStateOf(false)

    var fenraViaChannelB: Channel2? = null
    var fenraViaChannelA: Channel2? = null
    /**
     * Cancelled and cleared by resetSession.
     */
    internal var channelJob: Job? = null

    // Cambio de red por defecto: cierre limpio y reconexión inmediata.
    suspend fun onDefaultNetworkChanged() {
        val p = player
        // Does nothing without a player or URL, while a dead channel is held busy, or while
        // playback is paused.
        if (p == null || currentUrl == null || isBusy || !p.playWhenReady) return
        Log.i(TAG, "cambio de red por defecto durante el directo → cierre limpio y reconexión inmediata")
        // The pending reconnect is cancelled first; otherwise scheduleReconnect below would see it
        // still active and drop the new request.
        cancelReconnect()
        restartPending = false
        p.stop()
        setLoading(true)
        // Pooled connections and cached DNS answers may still point at the previous network.
        // Evicting them, on the IO dispatcher, makes the reconnect open fresh sockets and do fresh
        // lookups.
        withContext(Dispatchers.IO) { sharedHttpClient.connectionPool.evictAll() }
        cachingDns.cache.clear()
        setConnecting(false)
        // Uses zero delay and a full re-prepare, since the player was just stopped.
        scheduleReconnect(0L, "network-change", urgent = false)
    }

    // Reconstruye el player para reiniciar los códecs.
    private fun rebuildPlayer(url: String) {
        // A rebuild needs the stored context. Without it, this throws when there is no player
        // either; otherwise the current player keeps running.
        val context = appContext
        if (context == null) {
            if (player == null) {
                throw IllegalStateException("rebuild sin contexto")
            }
            return
        }
        // Release errors are swallowed, so a broken player can still be replaced.
        runCatching {
            player?.removeListener(playerListener)
            player?.release()
        }
        // The new player starts the current URL from scratch with fresh decoders. Publishing it
        // through playerState lets observers switch to it.
        val p = createPlayer(context, buildMediaSource(url, mediaId = null))
        p.addListener(playerListener)
        playerState.value = p
        Log.i(TAG, "player reconstruido (reinicio de códecs)")
    }

    /** Follows the default network, so a change reconnects at once (onDefaultNetworkChanged). */
    @SuppressLint("MissingPermission")
    fun registerNetworkMonitor(context: Context) {
        // Registers only once. The fields are set only on success, so a failed registration is
        // tried again on the next load.
        if (networkCallback == null) {
            val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            if (cm != null) {
                val cb = object : ConnectivityManager.NetworkCallback() {
                    // The first call reports the current network; a later, different one is a change.
                    override fun onAvailable(network: Network) {
                        val previous = defaultNetwork
                        defaultNetwork = network
                        // The callback runs off the main thread, so the reconnect is launched in
                        // viewModelScope and touches the player on the main thread.
                        if (previous != null && previous != network) viewModelScope.launch { onDefaultNetworkChanged() }
                    }
                }
                runCatching { cm.registerDefaultNetworkCallback(cb) }
                    .onSuccess {
                        connectivityManager = cm
                        networkCallback = cb
                    }
                    .onFailure { Log.w(TAG, "no se pudo registrar el network callback: " + it.message) }
            }
        }
    }

    fun load(context: Context, tsUrl: String) {
        registerNetworkMonitor(context)
        statusReporter?.updateHold("mobile-live-player", true)

        // A repeat load of the current URL is ignored unless the channel was stopped as dead or
        // the player went idle. For example, after stopPlayback the player is idle, so the same
        // URL loads again.
        if (tsUrl == currentUrl && player != null && !isBusy && player?.playbackState != Player.STATE_IDLE) return
        currentUrl = tsUrl

        val newSource = buildMediaSource(tsUrl, mediaId = null)
        val existing = player
        // Reusing the player replaces its whole queue with the new source, which drops any rolling
        // items.
        if (existing != null) {
            existing.setMediaSource(newSource)
            existing.prepare()
            existing.playWhenReady = true
            setHasVideo(true)
            setLoading(true)
            // Same reset as the first-load path below: counters, finite-duration tracking, stall
            // times and pending retries all start over, and the monitor is started if none runs.
            reconnectState.intValue = 0
            setConnecting(false)
            setBusy(false)
            lastDurationMs = 0L
            identicalCount = 0
            rollingPlaylist = false
            setPaused(false)
            resetRetryState()
            stallStartMs = 0L
            lastStallMs = 0L
            restartedAtMs = SystemClock.elapsedRealtime()
            restartPending = false
            startMonitoring()
            return
        }

        // Reached on the first load, or the first after release. It keeps the application context
        // and builds a new player.
        appContext = context.applicationContext
        val p = createPlayer(context.applicationContext, newSource)
        p.addListener(playerListener)
        playerState.value = p
        setHasVideo(true)
        setLoading(true)
        reconnectState.intValue = 0
        setConnecting(false)
        setBusy(false)
        lastDurationMs = 0L
        identicalCount = 0
        rollingPlaylist = false
        setPaused(false)
        resetRetryState()
        stallStartMs = 0L
        lastStallMs = 0L
        restartedAtMs = SystemClock.elapsedRealtime()
        restartPending = false
        startMonitoring()
    }

    private fun createPlayer(context: Context, src: BaseMediaSource): ExoPlayer {
        // Playback starts with 1 s buffered but needs 8 s after a rebuffer, and the buffer is kept
        // between 15 s and 60 s.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs = */ 15_000,
                /* maxBufferMs = */ 60_000,
                /* bufferForPlaybackMs = */ 1_000,
                /* bufferForPlaybackAfterRebufferMs = */ 8_000
            )
            .build()

        // Lets the renderer try another decoder when the first one fails to initialise.
        val renderers = DefaultRenderersFactory(context).setEnableDecoderFallback(true)

        // Returned already prepared and set to play. CPU and Wi-Fi wake locks are held while it
        // plays.
        return ExoPlayer.Builder(context, renderers)
            .setLoadControl(loadControl)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .build()
            .apply {
                setMediaSource(src)
                prepare()
                playWhenReady = true
            }
    }

    private fun buildMediaSource(url: String, mediaId: String?): BaseMediaSource {
        // A media id is set only for appended rolling items.
        val item = MediaItem.Builder()
            .setUri(url)
            .apply { if (mediaId != null) setMediaId(mediaId) }
            .build()
        // Only a .m3u8 ending, in any letter case, selects HLS. For example, "a/b.M3U8" is HLS,
        // while "a/b.ts" or "a/b.m3u8?x=1" go progressive.
        return if (url.endsWith(".m3u8", ignoreCase = true)) {
            HlsMediaSource.Factory(httpDataSourceFactory)
                .setLoadErrorHandlingPolicy(NonRetryableErrorPolicy.instance)
                .createMediaSource(item)
        } else {
            ProgressiveMediaSource.Factory(httpDataSourceFactory)
                .setLoadErrorHandlingPolicy(NonRetryableErrorPolicy.instance)
                .createMediaSource(item)
        }
    }

    private fun cancelReconnect() {
        // Leaves reconnectJob null, so scheduleReconnect can start a new one.
        reconnectJob?.cancel()
        reconnectJob = null
    }

    // Playlist rodante: descarta lo ya reproducido y encola el siguiente cuerpo.
    private fun appendRollingSegment(p: ExoPlayer) {
        // Drops every item before the one playing, so the current item becomes index 0.
        while (p.currentMediaItemIndex > 0) {
            p.removeMediaItem(0)
        }
        // Appends the same URL under a new id only when nothing is queued behind the current item.
        // The first append uses "live-roll-1" and the next uses "live-roll-2".
        if (p.mediaItemCount == 1) {
            val url = currentUrl
            if (url != null) {
                p.addMediaSource(buildMediaSource(url, "live-roll-" + ++rollCounter))
            }
        }
    }

    val currentChannel: LogoDetector? get() = currentChannelState.value
    val isBusy: Boolean get() = busyState.value
    val isConnecting: Boolean get() = connectingState.value

    /**
     * Read through state, so composables that use player recompose when it is built, rebuilt or
     * released.
     */
    val player: ExoPlayer? get() = playerState.value

    /** Picture-in-picture is entered on leaving the app while a stream plays. */
    val autoPip: Flow<Boolean> = snapshotFlow { playerState.value != null && !pausedState.value && readyState.value }

    /**
     * Returns the writable state itself, so callers can both observe and change it.
     */
    fun getPausedState(): MutableState<Boolean> = pausedState

    fun togglePlayPause() {
        // The paused flag is taken from playWhenReady after the toggle, so a stream that is
        // buffering still counts as not paused.
        val p = player ?: return
        if (p.playWhenReady) p.pause() else p.play()
        setPaused(!p.playWhenReady)
    }
    /**
     * Reports the flag setHasVideo last stored.
     */
    fun hasVideo(): Boolean = readyState.value

    /** Moves the live stream to its other form, HLS list or TS (the alternate collectStreamUrls offers). */
    fun nextSource() {
        // Needs both a loaded URL and the context kept at player creation; otherwise it does
        // nothing.
        val url = currentUrl ?: return
        val context = appContext ?: return
        // Only the last extension is swapped: "a/b.m3u8" becomes "a/b.ts" and back, while any
        // other ending leaves the stream as it is.
        val next = when {
            url.endsWith(".m3u8", ignoreCase = true) -> url.substringBeforeLast(".") + ".ts"
            url.endsWith(".ts", ignoreCase = true) -> url.substringBeforeLast(".") + ".m3u8"
            else -> return
        }
        // load reuses the player and resets the retry and duration tracking.
        load(context, next)
    }

    // Devuelve true si el directo se detuvo o se sondea en vez de seguir rodando.
    fun onFiniteDuration(p: ExoPlayer, durationMs: Long): Boolean {
        val previous = lastDurationMs
        // A duration is identical when it is within 500 ms of the previous one, and finite when it
        // is above zero and at most one hour.
        val identical = previous > 0L && abs(durationMs - previous) <= 500L
        val hadPrevious = lastDurationMs > 0L
        val count = if (identical) identicalCount + 1 else 1
        identicalCount = count
        lastDurationMs = durationMs
        val url = currentUrl
        val finite = durationMs > 0L && durationMs <= 3_600_000L
        // Three identical finite durations in a row mean a looping body rather than live video.
        // For example, 30000, 30200 and 29900 ms give counts 1, 2 and 3, and the third stops the
        // channel as dead.
        if (finite && count >= 3) {
            Log.w(TAG, "el canal no emite: enlatado de " + durationMs + "ms x" + count + " → aviso y suelto la conexión")
            notFiniteBodyState.value = false
            stopDeadChannel(p)
            return true
        }
        // A URL not yet confirmed as rolling is probed when its duration is the first one seen or
        // matches the last. The probe stops playback, marks the picture absent and schedules a
        // full reconnect in 2 s. With 30000 then 45000 ms, the second duration is neither, so it
        // falls through.
        if (finite && (url == null || rollingConfirmed[url] != true) && (!hadPrevious || identical)) {
            Log.w(TAG, "directo con duración finita " + durationMs + "ms (idénticas=" + identicalCount + "/3) → sonda silenciosa")
            p.playWhenReady = false
            p.stop()
            setHasVideo(false)
            scheduleReconnect(2_000L, "canned-probe", urgent = false)
            return true
        }
        // A differing duration confirms the URL as a rolling playlist. Later finite durations on
        // it are never probed, and only three identical ones can still stop it.
        if (url != null) {
            rollingConfirmed[url] = true
        }
        if (!rollingPlaylist) {
            rollingPlaylist = true
            Log.i(TAG, "directo en cuerpos finitos → modo playlist rodante (sin cortes)")
        }
        // Returns false: playback continues with the next body queued.
        appendRollingSegment(p)
        return false
    }

    private fun resetRetryState() {
        // Also cancels any pending reconnect, so backoff starts from a clean slate.
        cancelReconnect()
        retryCount = 0
        retryWindowStartMs = 0L
        errorCount = 0
        strikeCount = 0
    }

    fun retryPlayback() {
        val p = player ?: return
        val url = currentUrl ?: return
        // A manual retry clears a dead-channel busy flag and all counters, then re-prepares the
        // current URL on the existing player.
        setBusy(false)
        setConnecting(false)
        lastDurationMs = 0L
        identicalCount = 0
        rollingPlaylist = false
        setLoading(true)
        restartPending = false
        resetRetryState()
        stallStartMs = 0L
        lastStallMs = 0L
        restartedAtMs = SystemClock.elapsedRealtime()

        // Failures from the player are logged instead of thrown.
        runCatching {
            p.setMediaSource(buildMediaSource(url, mediaId = null))
            p.prepare()
            p.playWhenReady = true
            setHasVideo(true)
            startMonitoring()
        }.onFailure { Log.w(TAG, "retry falló: " + it.message) }
    }

    internal fun scheduleReconnect(delayMs: Long, reason: String, urgent: Boolean) {
        // Without a player or URL there is nothing to reconnect. While a job is pending, new
        // requests are dropped, so the earliest one wins.
        val p = player ?: return
        val url = currentUrl ?: return
        val existing = reconnectJob
        if (existing != null && existing.isActive) return

        // Ventana de reintentos: resetea conteo si pasó mucho.
        val now = SystemClock.elapsedRealtime()
        val windowStart = retryWindowStartMs
        // A retry window lasts 60 s from its first attempt. A request after that opens a fresh
        // window with the count back at zero.
        if (windowStart == 0L || now - windowStart > 60_000L) {
            retryWindowStartMs = now
            retryCount = 0
        }

        // Backoff exponencial a partir del cuarto reintento.
        val actualDelay = if (retryCount >= 4 || errorCount >= 4) {
            val step = (max(retryCount, errorCount) - 4).coerceIn(0, 3)
            max(delayMs, min(8_000L shl step, 60_000L))
        } else delayMs

        setLoading(true)

        // The buffered position is captured only for a stall, so the urgent path can tell whether
        // the buffer grew in the meantime.
        val bufferedMs = if (reason == "stall") p.bufferedPosition else -1L
        reconnectJob = viewModelScope.launch {
            delay(actualDelay)
            // Counted when the attempt actually runs after the delay; a job cancelled while
            // waiting adds nothing.
            retryCount++
            runCatching {
                // The non-urgent path rebuilds the source and re-prepares from scratch.
                if (!urgent) {
                    p.setMediaSource(buildMediaSource(url, mediaId = null))
                    p.prepare()
                    p.playWhenReady = true
                } else {
                    // The urgent path jumps to the live edge and re-prepares only if no stall is
                    // recorded or at least 1 s more was buffered since scheduling. For example, a
                    // stall on record with 40000 then 40500 ms buffered keeps the current load.
                    p.seekToDefaultPosition()
                    p.playWhenReady = true
                    val bufGrew = bufferedMs >= 0 && p.bufferedPosition - bufferedMs >= 1_000L
                    if (stallStartMs == 0L || bufGrew) {
                        p.prepare()
                    }
                }
                // Exceptions above are swallowed by runCatching. The picture flag and the monitor
                // restart only if every call succeeded.
                setHasVideo(true)
                startMonitoring()
            }
        }
    }

    override fun onCleared() {
        // On ViewModel destruction this drops the reporter hold and the network callback, stops
        // both jobs and frees the player.
        statusReporter?.updateHold("mobile-live-player", false)
        unregisterNetworkMonitor(null)
        monitorJob?.cancel()
        monitorJob = null
        cancelReconnect()
        player?.removeListener(playerListener)
        player?.release()
    }

    @Suppress("UNUSED_PARAMETER")
    fun unregisterNetworkMonitor(context: Context?) {
        connectivityManager?.let { cm ->
            networkCallback?.let { runCatching { cm.unregisterNetworkCallback(it) } }
            networkCallback = null
            connectivityManager = null
            // Clearing defaultNetwork means the first report after a new registration is taken as
            // the current network, not as a change.
            defaultNetwork = null
        }
    }

    /**
     * Each setter only writes its state; no other bookkeeping changes.
     */
    fun setTransitioning(value: Boolean) { transitioningState.value = value }
    fun switchChannel(value: Channel2?) { switchedChannel.value = value }
    fun setLoading(value: Boolean) { loadingState.value = value }
    fun setBusy(value: Boolean) { busyState.value = value }
    fun setConnecting(value: Boolean) { connectingState.value = value }
    fun setPaused(value: Boolean) { pausedState.value = value }
    fun setHasVideo(value: Boolean) { readyState.value = value }

    private fun startMonitoring() {
        // A loop that is already running is kept, so repeated loads and reconnects never start a
        // second one.
        if (monitorJob?.isActive == true) return
        val now = SystemClock.elapsedRealtime()
        lastFrameCheck = -1L
        monitorStartMs = now
        // Baseline frame count, or -1 when the player or its decoder counters are missing.
        lastRenderedFrames = player?.videoDecoderCounters?.renderedOutputBufferCount?.toLong() ?: -1L
        lastCheckMs = now
        checkCount = 0
        monitorJob = viewModelScope.launch {
            while (true) {
                // Checks every 2 s and ends once there is no player.
                delay(2_000L)
                val p = player ?: break
                val checkedAt = SystemClock.elapsedRealtime()
                val frames = p.videoDecoderCounters?.renderedOutputBufferCount?.toLong() ?: -1L
                // A check counts as frozen only while the player reports playing and the rendered
                // count is known and unchanged. Three in a row, about 6 s, rebuild the player: a
                // baseline of 900 followed by three checks reading 900 triggers on the third.
                if (p.isPlaying && frames >= 0L && frames == lastRenderedFrames) {
                    checkCount++
                    if (checkCount >= 3) {
                        checkCount = 0
                        // The loop keeps running against the rebuilt player, since it reads player
                        // afresh on each tick.
                        currentUrl?.let { rebuildPlayer(it) }
                    }
                } else {
                    checkCount = 0
                }
                lastRenderedFrames = frames
                lastCheckMs = checkedAt
            }
        }
    }

    // Detiene el directo que no emite y suelta la conexión.
    fun stopDeadChannel(p: ExoPlayer) {
        // Busy marks the channel as stopped dead. load will then reload the same URL, and network
        // changes leave it alone.
        setBusy(true)
        setConnecting(false)
        monitorJob?.cancel()
        monitorJob = null
        resetRetryState()
        restartPending = false
        // The player is stopped but kept, and loading is cleared so no spinner stays up.
        p.playWhenReady = false
        p.stop()
        setHasVideo(false)
        setLoading(false)
    }

    fun stopPlayback() {
        // Halts playback but keeps the player and URL. Unlike stopDeadChannel, it clears busy and
        // leaves the loading flag untouched.
        monitorJob?.cancel()
        monitorJob = null
        resetRetryState()
        restartPending = false
        player?.playWhenReady = false
        player?.stop()
        setHasVideo(false)
        setConnecting(false)
        setBusy(false)
    }

    internal fun resetSession() {
        // Ends the channel session: it cancels the channel job and clears the detector, both
        // FenraVia channels, the switched channel and the transition flag. The player is
        // untouched.
        channelJob?.cancel()
        channelJob = null
        currentChannelState.value = null
        fenraViaChannelB = null
        fenraViaChannelA = null
        switchChannel(null)
        setTransitioning(false)
    }

    /** Para del todo: sesión de canal y player. */
    fun release() {
        // A full stop. Afterwards player and currentUrl are null, so the next load builds a new
        // player and keeps a new context.
        statusReporter?.updateHold("mobile-live-player", false)
        resetSession()
        monitorJob?.cancel()
        monitorJob = null
        resetRetryState()
        restartPending = false
        player?.removeListener(playerListener)
        player?.release()
        playerState.value = null
        currentUrl = null
        setPaused(false)
        // The state flags return to the values they had at construction.
        setHasVideo(true)
        setLoading(true)
        reconnectState.intValue = 0
        setConnecting(false)
        setBusy(false)
    }

    companion object {
        private const val TAG = "MobilePlayback"

        @JvmField
        val NON_RETRYABLE_HTTP_CODES: Set<Int> = setOf(401, 403, 404, 410, 451, 511)
    }
}

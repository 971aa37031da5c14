/*
 * Runs one of twenty-two coroutine bodies, chosen by an integer variant, each reading its inputs
 * from five untyped slots. A constructor fills the slots for a variant. invoke then calls create,
 * which copies the slots into a new instance bound to the given completion, and starts
 * invokeSuspend on that copy, so each launch works on its own instance. For some variants create
 * also stores the invocation argument in a slot. invokeSuspend dispatches on the variant: some
 * branches run inline and others delegate to the private helpers below. Every slot cast must match
 * what that variant's constructor stored, or it throws ClassCastException at run time.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(ObsoleteCoroutinesApi::class)

package ui.auth

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.work.impl.WorkDatabase_Impl
import api.ApiException
import api.DeviceInfo
import api.PreferenceCollector
import data.AccountLookup
import data.AccountRepository
import data.AuthRepository
import data.CachedCategoriesLoad
import data.CachedChannelRepository
import data.RadioRepository
import data.RealtimeConnection
import data.SignInRequest
import data.TvRepository
import data.UrlBuilder
import http.BodyCapture
import http.BodySource
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.statement.HttpStatement
import io.ktor.client.utils.unwrapCancellationException
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.core.writePacket
import io.ktor.utils.io.readPacket
import io.ktor.utils.io.writePacket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.LOGGER
import io.ktor.websocket.readReason
import java.nio.charset.Charset
import jobs.BackgroundJob
import jobs.CategoryCacheWriter
import keys.UserKeys
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.io.Buffer
import kotlinx.io.readByteArray
import kotlinx.serialization.KSerializer
import loaders.DetailExtrasLoader
import media.ImageResolver
import model.ItemMetadata
import model.ItemStats
import model.RadioStation
import model.TvChannel
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.ByteString.Companion.toByteString
import realtime.PreferencesChannel
import serialization.FlowWriter
import storage.Operations
import storage.QueryCallable
import storage.TableObserver
import sync.SyncQueue
import ui.detail.RadioDetailState
import ui.detail.RadioDetailViewModel
import ui.detail.ReportViewModel
import ui.detail.TvDetailState
import ui.detail.TvDetailViewModel
import ui.home.HomeLayout
import ui.player.PlayerStates
import util.ListIndex
import websocket.OkHttpSocketSession
import websocket.UnsupportedFrameException
import websocket.WebSocketDefaults

/**
 * Coroutine body shared by several effects and background jobs; [variant] selects the work it does
 * and the five slots hold the values it captured.
 */
class SocketSyncTask : Function2<Any?, Continuation<Unit>, Any?> {
    /**
     * Selects the branch in both create and invokeSuspend. Values 0 to 20 are matched explicitly;
     * any other value runs the preference-subscription branch, and create rewrites it to 21.
     */
    private val variant: Int
    /**
     * The slots have no fixed meaning. Each variant gives them its own roles, so the same slot
     * holds a MutableState in one variant and a repository or channel in another.
     */
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null
    private var fourth: Any? = null
    private var fifth: Any? = null

    /**
     * Variant 10, the timeout watcher. counter decides whether it waits at all, pending and
     * visible are the flags it clears, and both callbacks fire once the wait expires with the
     * request still pending.
     */
    constructor(
        onTimeout: () -> Unit,
        onDismiss: () -> Unit,
        counter: MutableState<*>,
        pending: MutableState<*>,
        visible: MutableState<*>,
        completion: Continuation<*>?
    ) {
        variant = 10
        fourth = onTimeout
        second = onDismiss
        first = counter
        third = pending
        fifth = visible
    }

    /**
     * Variant 14, sign-in. The operation result goes to onResult, and the loading state is cleared
     * after it.
     */
    constructor(
        onResult: (Any?) -> Unit,
        auth: AuthRepository,
        request: SignInRequest,
        loading: MutableState<*>,
        completion: Continuation<*>?
    ) {
        variant = 14
        third = onResult
        fourth = auth
        fifth = request
        first = loading
    }

    /**
     * Variant 6 fills the station and channel maps on the IO dispatcher when either one is still
     * null.
     */
    constructor(
        stationMap: MutableState<*>,
        channelMap: MutableState<*>,
        key: String,
        completion: Continuation<*>?,
        radioRepository: RadioRepository,
        tvRepository: TvRepository
    ) {
        variant = 6
        first = stationMap
        second = channelMap
        third = key
        fourth = radioRepository
        fifth = tvRepository
    }

    /**
     * Generic constructor that leaves first empty. create uses it for variants 11 and 19, whose
     * bodies never read first.
     */
    constructor(
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        state: MutableState<*>,
        completion: Continuation<*>?,
        variant: Int
    ) {
        this.variant = variant
        second = secondValue
        third = thirdValue
        fourth = fourthValue
        fifth = state
    }

    /**
     * Generic constructor that fills all five slots. It is used for variants 3 and 17, whose
     * bodies read every slot.
     */
    constructor(
        secondValue: Any?,
        thirdValue: Any?,
        fourthValue: Any?,
        firstValue: Any?,
        fifthValue: Any?,
        completion: Continuation<*>?,
        variant: Int
    ) {
        this.variant = variant
        second = secondValue
        third = thirdValue
        fourth = fourthValue
        first = firstValue
        fifth = fifthValue
    }

    /**
     * Leaves second empty so that create can put the invocation argument there for variants 1, 13,
     * 20 and 21. Variant 0 uses this constructor without adding anything.
     */
    constructor(
        thirdValue: Any?,
        fourthValue: Any?,
        firstValue: Any?,
        fifthValue: Any?,
        completion: Continuation<*>?,
        variant: Int
    ) {
        this.variant = variant
        third = thirdValue
        fourth = fourthValue
        first = firstValue
        fifth = fifthValue
    }

    /**
     * Sets only first and fifth. For variants 2, 4, 5 and 9, create fills fourth from the
     * invocation argument; variants 8, 12 and 15 need nothing more.
     */
    constructor(firstValue: Any?, fifthValue: Any?, completion: Continuation<*>?, variant: Int) {
        this.variant = variant
        first = firstValue
        fifth = fifthValue
    }

    /**
     * Variant 7 remembers the selected key and scrolls the active list or grid back to the top
     * when the key changes.
     */
    constructor(
        key: String,
        current: MutableState<*>,
        listState: LazyListState,
        gridState: LazyGridState,
        layout: MutableState<*>,
        completion: Continuation<*>?
    ) {
        variant = 7
        second = key
        first = current
        third = listState
        fourth = gridState
        fifth = layout
    }

    /**
     * Variant 16. create later fills first with the FlowCollector passed to invoke, which
     * loadCategories emits to.
     */
    constructor(repository: CachedChannelRepository, completion: Continuation<*>?) {
        variant = 16
        fifth = repository
    }

    /**
     * Variant 18 schedules a reconnect on the given connection, running onReconnect after the
     * computed wait.
     */
    constructor(connection: RealtimeConnection, onReconnect: suspend () -> Unit, completion: Continuation<*>?) {
        variant = 18
        first = connection
        fifth = onReconnect
    }

    /**
     * Builds a fresh instance with the same slot contents for the given completion, so a single
     * SocketSyncTask can be invoked repeatedly without runs sharing mutable slots. Where a body
     * needs the receiver it runs on (a scope, collector or writer), value is stored in the slot
     * that branch reads; otherwise value is dropped.
     */
    fun create(value: Any?, completion: Continuation<*>): SocketSyncTask {
        return when (variant) {
            0 -> SocketSyncTask(third, fourth, first, fifth, completion, 0)
            1 -> SocketSyncTask(third, fourth, first, fifth, completion, 1).also { it.second = value }
            // For variants 2, 4 and 5, fourth becomes the scope the body runs in: a CoroutineScope
            // for the async metadata load, or an ActorScope for the frame loop.
            2 -> SocketSyncTask(first, fifth, completion, 2).also { it.fourth = value }
            3 -> SocketSyncTask(second, third, fourth, first, fifth, completion, 3)
            4 -> SocketSyncTask(first, fifth, completion, 4).also { it.fourth = value }
            5 -> SocketSyncTask(first, fifth, completion, 5).also { it.fourth = value }
            6 -> SocketSyncTask(
                first as MutableState<*>,
                second as MutableState<*>,
                third as String,
                completion,
                fourth as RadioRepository,
                fifth as TvRepository
            )
            7 -> SocketSyncTask(
                second as String,
                first as MutableState<*>,
                third as LazyListState,
                fourth as LazyGridState,
                fifth as MutableState<*>,
                completion
            )
            8 -> SocketSyncTask(first, fifth, completion, 8)
            // fourth becomes the WriterScope that captureBody forwards packets into.
            9 -> SocketSyncTask(first, fifth, completion, 9).also { it.fourth = value }
            10 -> SocketSyncTask(
                fourth as () -> Unit,
                second as () -> Unit,
                first as MutableState<*>,
                third as MutableState<*>,
                fifth as MutableState<*>,
                completion
            )
            11 -> SocketSyncTask(second, third, fourth, fifth as MutableState<*>, completion, 11)
            12 -> SocketSyncTask(first, fifth, completion, 12)
            // second becomes the CoroutineScope used to launch the query job and to check for an
            // enclosing transaction.
            13 -> SocketSyncTask(third, fourth, first, fifth, completion, 13).also { it.second = value }
            14 -> SocketSyncTask(
                third as (Any?) -> Unit,
                fourth as AuthRepository,
                fifth as SignInRequest,
                first as MutableState<*>,
                completion
            )
            15 -> SocketSyncTask(first, fifth, completion, 15)
            // first becomes the FlowCollector that loadCategories emits into.
            16 -> SocketSyncTask(fifth as CachedChannelRepository, completion).also { it.first = value }
            17 -> SocketSyncTask(second, third, fourth, first, fifth, completion, 17)
            18 -> SocketSyncTask(first as RealtimeConnection, fifth as suspend () -> Unit, completion)
            19 -> SocketSyncTask(second, third, fourth, fifth as MutableState<*>, completion, 19)
            // For variant 20, second becomes the ByteWriteChannel that writeFlow writes to. For
            // the fallback, second becomes the scope that launches the preference collector.
            20 -> SocketSyncTask(third, fourth, first, fifth, completion, 20).also { it.second = value }
            else -> SocketSyncTask(third, fourth, first, fifth, completion, 21).also { it.second = value }
        }
    }

    /**
     * Creates the per-run copy and starts its body directly in the caller's frame, without
     * dispatching. The return value is either the body's result or the suspension marker, in which
     * case completion is resumed later.
     */
    override fun invoke(value: Any?, completion: Continuation<Unit>): Any? {
        val task = create(value, completion)
        val body: suspend () -> Any? = { task.invokeSuspend() }
        return body.startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
    }

    /**
     * Every branch returns Unit except variant 17, which returns false when there are no
     * credentials and otherwise the result of the API call.
     */
    suspend fun invokeSuspend(): Any? {
        when (variant) {
            0 -> {
                // Each step is a pair of a progress fraction and an index, and each is shown for
                // 500 ms. After the last step there is a further 300 ms before the callback in
                // fourth runs. Example: three steps take 3 × 500 + 300 = 1800 ms.
                for (step in (third as IntroSequence).steps) {
                    val pair = step as Pair<*, *>
                    val progress = (pair.first as Number).toFloat()
                    val index = (pair.second as Number).toInt()
                    (first as MutableState<Int>).value = index
                    (fifth as MutableFloatState).floatValue = progress
                    delay(500L)
                }
                delay(300L)
                (fourth as () -> Unit).invoke()
                return Unit
            }
            1 -> {
                // Each repository read is wrapped, so a failure yields an empty list instead of
                // aborting. Both states are still assigned: stations via ListIndex.toHashMap and
                // channels via ListIndex.toIndexed.
                val stations = runCatching {
                    (third as RadioRepository).observeAll(null).first() as List<Any?>
                }.getOrDefault(emptyList())
                val channels = runCatching {
                    (fourth as TvRepository).observeAll(null).first() as List<Any?>
                }.getOrDefault(emptyList())
                (first as MutableState<Any?>).value = ListIndex.toHashMap(stations)
                (fifth as MutableState<Any?>).value = ListIndex.toIndexed(channels)
                return Unit
            }
            2 -> {
                val station = fifth as RadioStation
                val viewModel = first as RadioDetailViewModel
                val uiState = viewModel.uiState
                val repository = viewModel.repository
                try {
                    // The metadata load starts at once in the supplied scope, so it overlaps the
                    // refresh and stats calls. It is awaited only after both have finished.
                    val extras = (fourth as CoroutineScope).async(
                        block = DetailExtrasLoader(viewModel, station, null, 8)
                            as suspend CoroutineScope.() -> ItemMetadata?
                    )
                    var failed = false
                    // An ApiException during refresh keeps the station that was passed in and
                    // marks the result failed. The failed flag also skips the stats request.
                    val refreshed = try {
                        repository.refresh(station)
                    } catch (e: ApiException) {
                        failed = true
                        station
                    }
                    var stats: ItemStats? = null
                    val statsId = refreshed.statsId
                    if (!failed && statsId != null) {
                        try {
                            stats = repository.stats(statsId)
                        } catch (e: ApiException) {
                            failed = true
                            stats = null
                        }
                    }
                    val metadata = extras.await()
                    // When stats are missing, every count defaults to 0 and updatedAt to null. The
                    // last argument records whether any step failed.
                    val state = RadioDetailState(
                        refreshed, false, metadata?.title, metadata?.imageUrl, metadata?.description,
                        refreshed.primaryInfo, refreshed.secondaryInfo, stats?.viewCount ?: 0,
                        stats?.likeCount ?: 0, stats?.commentCount ?: 0, stats?.shareCount ?: 0,
                        stats?.updatedAt, failed
                    )
                    // only complete results are cached
                    if (!failed) {
                        viewModel.cache.put(station.id, state)
                    }
                    uiState.value = state
                } catch (e: Exception) {
                    // Any other exception, including one from the metadata load, replaces the
                    // state with one holding only the original station and false.
                    uiState.value = RadioDetailState(station, false)
                }
                return Unit
            }
            3 -> {
                (second as ReportViewModel).submit(third as String, fourth as String, first as String, fifth as String)
                return Unit
            }
            4 -> {
                val channel = fifth as TvChannel
                val viewModel = first as TvDetailViewModel
                val uiState = viewModel.uiState
                val repository = viewModel.repository
                try {
                    // Same flow as the radio branch, using channel types: metadata loads
                    // concurrently, and a refresh or stats failure marks the state failed and
                    // keeps it out of the cache.
                    val extras = (fourth as CoroutineScope).async(
                        block = DetailExtrasLoader(viewModel, channel, null, 11)
                            as suspend CoroutineScope.() -> ItemMetadata?
                    )
                    var failed = false
                    val refreshed = try {
                        repository.refresh(channel)
                    } catch (e: ApiException) {
                        failed = true
                        channel
                    }
                    var stats: ItemStats? = null
                    val statsId = refreshed.statsId
                    if (!failed && statsId != null) {
                        try {
                            stats = repository.stats(statsId)
                        } catch (e: ApiException) {
                            failed = true
                            stats = null
                        }
                    }
                    val metadata = extras.await()
                    val state = TvDetailState(
                        refreshed, false, metadata?.title, metadata?.imageUrl, metadata?.description,
                        refreshed.primaryInfo, refreshed.secondaryInfo, stats?.viewCount ?: 0,
                        stats?.likeCount ?: 0, stats?.commentCount ?: 0, stats?.shareCount ?: 0,
                        stats?.updatedAt, failed
                    )
                    // only complete results are cached
                    if (!failed) {
                        viewModel.cache.put(channel.id, state)
                    }
                    uiState.value = state
                } catch (e: Exception) {
                    uiState.value = TvDetailState(channel, false)
                }
                return Unit
            }
            5 -> {
                // Bridges the actor's frames to an OkHttp WebSocket. It waits for the session
                // listener to be ready, opens the socket, and forwards binary and text frames
                // until a Close frame arrives or the channel ends.
                val scope = fourth as ActorScope<Frame>
                val session = first as OkHttpSocketSession
                val socketFactory = session.socketFactory
                val request = fifth as Request
                val listener = session.sessionReady.await()
                val webSocket = (socketFactory as OkHttpClient).newWebSocket(request, listener)
                // This default close reason is used when the channel ends without a Close frame,
                // or when the Close frame's code is unknown or is CLOSED_ABNORMALLY.
                var closeReason = WebSocketDefaults.closeReason
                try {
                    for (frame in scope.channel) {
                        when (frame) {
                            is Frame.Binary -> webSocket.send(frame.data.toByteString(0, frame.data.size))
                            is Frame.Text -> webSocket.send(String(frame.data, Charsets.UTF_8))
                            is Frame.Close -> {
                                // A Close frame without a readable reason makes the !! throw. The
                                // finally block still closes the socket with the default reason.
                                val reason = frame.readReason()!!
                                val code = CloseReason.Codes.byCode(reason.code)
                                // reserved codes must not be sent on the wire
                                if (code != null && code != CloseReason.Codes.CLOSED_ABNORMALLY) {
                                    closeReason = reason
                                }
                                break
                            }
                            else -> throw UnsupportedFrameException(frame)
                        }
                    }
                } finally {
                    // If close throws, the socket is cancelled outright and the error is rethrown.
                    try {
                        webSocket.close(closeReason.code.toInt(), closeReason.message)
                    } catch (cause: Throwable) {
                        webSocket.cancel()
                        throw cause
                    }
                }
                return Unit
            }
            6 -> {
                val stationMap = first as MutableState<Map<*, *>?>
                val channelMap = second as MutableState<Map<*, *>?>
                // The background load runs when either map is still null. Once both are set, later
                // runs return at once.
                if (stationMap.value == null || channelMap.value == null) {
                    withContext(
                        Dispatchers.IO,
                        BackgroundJob(
                            stationMap, channelMap, third as String, null,
                            fourth as RadioRepository, fifth as TvRepository
                        ) as suspend CoroutineScope.() -> Any?
                    )
                }
                return Unit
            }
            7 -> {
                val key = second as String
                val current = first as MutableState<String>
                // The first key is only recorded. A different key is recorded and also scrolls
                // whichever layout is active to item 0, and the same key again does nothing.
                // Example: "" then "a" only sets; "a" then "b" sets and scrolls.
                if (current.value.isEmpty()) {
                    current.value = key
                } else if (current.value != key) {
                    current.value = key
                    if (HomeLayout.isList(fifth as MutableState<*>)) {
                        (third as LazyListState).scrollToItem(0)
                    } else {
                        (fourth as LazyGridState).scrollToItem(0)
                    }
                }
                return Unit
            }
            8 -> {
                val pings = first as ReceiveChannel<Frame.Ping>
                val outgoing = fifth as SendChannel<Frame.Pong>
                try {
                    // Each ping's payload is echoed back as a pong until the ping channel is
                    // exhausted, and consumeEach cancels the ping channel when the loop ends. If
                    // the outgoing channel is closed, the loop ends quietly.
                    pings.consumeEach { frame ->
                        LOGGER.trace("Received ping message, sending pong message")
                        outgoing.send(Frame.Pong(frame.data, NonDisposableHandle))
                    }
                } catch (e: ClosedSendChannelException) {
                    // outgoing side is closed, nothing left to answer
                }
                return Unit
            }
            9 -> return captureBody()
            10 -> {
                val pending = third as MutableState<Boolean>
                // A zero counter means there is nothing to watch. Otherwise, after 20 s, if the
                // request is still pending, the visible flag and pending are cleared and both
                // callbacks run: fourth first, then second.
                if ((first as MutableState<Number>).value.toInt() == 0) {
                    return Unit
                }
                delay(20000L)
                if (pending.value) {
                    PlayerStates.setFlag(fifth as MutableState<Boolean>, false)
                    pending.value = false
                    (fourth as () -> Unit).invoke()
                    (second as () -> Unit).invoke()
                }
                return Unit
            }
            11 -> {
                val target = fifth as MutableState<String>
                // Builds the image path from the value in third and the current user, then stores
                // the resolver's result in the target state.
                val path = UrlBuilder.build(third as String, (fourth as AuthRepository).currentUser())
                target.value = (second as ImageResolver).resolve(path)
                return Unit
            }
            12 -> return openWebSocketSession()
            13 -> {
                // Turns table invalidations into a flow of query results. A conflated channel
                // collapses bursts of changes into one signal, and the initial Unit makes the
                // first query run without waiting for a change.
                val database: RoomDatabase = third as WorkDatabase_Impl
                val scope = second as CoroutineScope
                val observerChannel = Channel<Unit>(Channel.CONFLATED)
                val observer = TableObserver(first as Array<String>, observerChannel)
                observerChannel.trySend(Unit)
                // A scope that already carries a Room TransactionElement is rejected with an
                // exception before any job starts.
                if (scope.coroutineContext[TransactionElement] != null) {
                    throw ClassCastException()
                }
                // The query dispatcher is built once per database from its query executor and
                // stored in backingFieldMap, so later flows on the same database reuse it.
                val backingFields = database.backingFieldMap
                var queryDispatcher = backingFields["QueryDispatcher"]
                if (queryDispatcher == null) {
                    queryDispatcher = database.queryExecutor.asCoroutineDispatcher()
                    backingFields["QueryDispatcher"] = queryDispatcher
                }
                // This is a rendezvous channel, so the query job suspends on each result until
                // emitAll has passed it to the collector.
                val resultChannel = Channel<Any?>()
                scope.launch(
                    queryDispatcher as CoroutineDispatcher,
                    block = BackgroundJob(
                        database, observer, observerChannel, fifth as QueryCallable, resultChannel, null, 9
                    ) as suspend CoroutineScope.() -> Unit
                )
                (fourth as FlowCollector<Any?>).emitAll(resultChannel)
                return Unit
            }
            14 -> {
                val onResult = third as (Any?) -> Unit
                // The result is delivered to onResult first, and the loading flag is cleared only
                // after that call returns.
                val result = Operations.perform(fourth as AuthRepository, fifth as SignInRequest)
                onResult(result)
                (first as MutableState<Boolean>).value = false
                return Unit
            }
            15 -> return applyPending()
            16 -> return loadCategories()
            17 -> return updatePreferences()
            18 -> return scheduleReconnect()
            19 -> return lookupAccount()
            20 -> return writeFlow()
            else -> {
                // Collection of the preference flow is launched before subscribe is called. join
                // then keeps this coroutine suspended for as long as the collector runs.
                val collectorJob = (second as CoroutineScope).launch(
                    block = PreferenceCollector(first as Flow<*>, fifth as (Any?) -> Unit, null, 0)
                        as suspend CoroutineScope.() -> Unit
                )
                (third as PreferencesChannel).subscribe()
                println("RadioVision [Realtime] suscrito a user_preferences (user=${fourth as String})")
                collectorJob.join()
                return Unit
            }
        }
    }

    /** Copies the source body into the writer while keeping a full copy for [BodyCapture]. */
    private suspend fun captureBody(): Any? {
        val capture = (fifth as BodyCapture).bytes
        val source = first as BodySource
        val scope = fourth as WriterScope
        val buffer = Buffer()
        try {
            while (!source.channel.isClosedForRead) {
                // When nothing is buffered, it waits for at least one byte, then takes everything
                // available as one packet.
                if (source.channel.availableForRead == 0) {
                    source.channel.awaitContent(1)
                }
                val packet = source.channel.readPacket(source.channel.availableForRead)
                try {
                    if (!scope.channel.isClosedForWrite) {
                        // peek forwards a copy of the packet, so the same packet can still be
                        // appended to the capture buffer below.
                        scope.channel.writePacket(packet.peek())
                        scope.channel.flush()
                    }
                } catch (e: Exception) {
                    // forwarding is best effort; the captured copy is still kept
                }
                buffer.writePacket(packet)
            }
            // If the source closed with an error, that cause is rethrown and fails the capture, so
            // the deferred never receives a truncated body.
            val cause = source.channel.closedCause
            if (cause != null) {
                throw cause
            }
            capture.complete(buffer.readByteArray())
        } catch (cause: Throwable) {
            // Any failure completes the capture exceptionally before it is rethrown, so code
            // awaiting the bytes is released.
            capture.completeExceptionally(cause)
            throw cause
        }
        return Unit
    }

    /**
     * Executes the statement and hands the resulting session to the deferred. It then stays
     * suspended until the session's outgoing channel closes, so the response is cleaned up only
     * after the session has ended.
     */
    private suspend fun openWebSocketSession(): Any? {
        val sessionDeferred = fifth as CompletableDeferred<DefaultClientWebSocketSession>
        try {
            try {
                val statement = first as HttpStatement
                val response = statement.fetchResponse()
                try {
                    val session = response.call.bodyNullable(typeInfo<DefaultClientWebSocketSession>())
                        as DefaultClientWebSocketSession
                    val sessionCompleted = CompletableDeferred<Unit>()
                    sessionDeferred.complete(session)
                    session.outgoing.invokeOnClose { sessionCompleted.complete(Unit) }
                    sessionCompleted.await()
                } finally {
                    statement.cleanup(response)
                }
            } catch (cause: CancellationException) {
                // Cancellation is rethrown as its underlying cause, and the outer catch turns
                // every failure into exceptional completion instead of propagating it. If the
                // session was already handed out, completeExceptionally has no effect.
                throw cause.unwrapCancellationException()
            }
        } catch (cause: Throwable) {
            sessionDeferred.completeExceptionally(cause)
        }
        return Unit
    }

    /**
     * Flushes the pending map while holding the queue's mutex. busy is reset in the finally block,
     * even when the lock or the flush throws.
     */
    private suspend fun applyPending(): Any? {
        val queue = first as SyncQueue
        try {
            queue.mutex.withLock {
                queue.flush(fifth as HashMap<String, Any?>)
            }
        } finally {
            queue.busy = false
        }
        return Unit
    }

    /** Emits the user's categories, preferring a fresh cache and falling back to it when the network fails. */
    private suspend fun loadCategories(): Any? {
        val repository = fifth as CachedChannelRepository
        val collector = first as FlowCollector<List<Any?>>
        val user = repository.auth.currentUser()
        // With no signed-in user, a single empty list is emitted and neither the cache nor the
        // network is read.
        if (user == null) {
            collector.emit(emptyList())
            return Unit
        }
        val userKey = UserKeys.keyFor(user)
        // Freshness is tracked per user, under that user's key with a categories suffix.
        val cacheKey = "$userKey:categories"
        val cached = withContext(
            Dispatchers.IO,
            CachedCategoriesLoad(repository, userKey, null, 0) as suspend CoroutineScope.() -> List<Any?>
        )
        // A non-empty cache that is still fresh is served without touching the network. An empty
        // cache always goes to the network.
        if (cached.isNotEmpty() && repository.isCacheFresh(cacheKey)) {
            collector.emit(cached)
            return Unit
        }
        val fresh: List<Any?>
        try {
            fresh = repository.remote.categories().first() as List<Any?>
        } catch (e: Exception) {
            // With no cache to fall back on, the network error propagates. Otherwise a log line is
            // printed and the stale cache is emitted.
            if (cached.isEmpty()) {
                throw e
            }
            println(
                "CachedChannelRepository: red ca\u00edda, sirviendo cach\u00e9 (" + cached.size +
                    " categor\u00edas) \u2014 " + e.message
            )
            collector.emit(cached)
            return Unit
        }
        // Fresh data is written to the cache on the IO dispatcher before it is emitted, so the
        // cache is updated by the time the collector receives the list.
        withContext(
            Dispatchers.IO,
            CategoryCacheWriter(repository, userKey, fresh, cacheKey, null) as suspend CoroutineScope.() -> Any?
        )
        collector.emit(fresh)
        return Unit
    }

    /**
     * Sends four nullable preference flags together with the stored credentials, returning false
     * without calling the API when there are none. The flags are passed in slot order third,
     * fourth, first, fifth.
     */
    private suspend fun updatePreferences(): Any? {
        val account = second as AccountRepository
        val credentials = account.credentials() ?: return false
        return account.api.updatePreferences(
            credentials.first as String,
            credentials.second as String,
            third as Boolean?,
            fourth as Boolean?,
            first as Boolean?,
            fifth as Boolean?
        )
    }

    /** Starts a reconnect unless one is running, waiting out the rest of the 30 s since the last attempt. */
    private suspend fun scheduleReconnect(): Any? {
        val connection = first as RealtimeConnection
        val onReconnect = fifth as suspend () -> Unit
        connection.mutex.withLock {
            val pending = connection.pendingJob
            // A pending job that is still active means a reconnect is already scheduled, so this
            // call returns without adding another.
            if (pending != null && pending.isActive) {
                return Unit
            }
            val lastAttempt = connection.lastAttempt
            // Example: an attempt 12 s ago gives 30000 − 12000 = 18000 ms of wait. One 45 s ago
            // gives a negative value that is clamped to 0. With no previous attempt,
            // Long.MAX_VALUE is subtracted, which is far below zero and also clamps to 0.
            val remaining = 30000L - (if (lastAttempt != null) lastAttempt.elapsedNow().inWholeMilliseconds else Long.MAX_VALUE)
            val wait = if (remaining < 0L) 0L else remaining
            // The job is stored while the mutex is still held, so a concurrent call sees it and
            // returns early.
            connection.pendingJob = connection.scope.launch(
                block = DelayedReconnect(wait, connection, onReconnect, null) as suspend CoroutineScope.() -> Unit
            )
        }
        return Unit
    }

    /**
     * Sets loading, runs the lookup by device id on the IO dispatcher, publishes the result to the
     * state in fifth, and then clears loading.
     */
    private suspend fun lookupAccount(): Any? {
        val loading = fourth as MutableState<Boolean>
        loading.value = true
        val result = withContext(
            Dispatchers.IO,
            AccountLookup(second as AccountRepository, (third as DeviceInfo).id, null, 1)
                as suspend CoroutineScope.() -> Any?
        )
        (fifth as MutableState<Any?>).value = result
        loading.value = false
        return Unit
    }

    /**
     * Delegates to FlowWriter.writeFlow, passing the flow, serializer, charset and byte channel
     * taken from the slots.
     */
    private suspend fun writeFlow(): Any? {
        val channel = second as ByteWriteChannel
        val writer = third as FlowWriter
        val flow = fourth as Flow<*>
        val serializer = first as KSerializer<Any?>
        val charset = fifth as Charset
        writer.writeFlow(flow, serializer, charset, channel)
        return Unit
    }
}

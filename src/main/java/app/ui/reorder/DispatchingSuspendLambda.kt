/*
 * Implements one reusable two-argument suspend lambda whose `kind` picks which of 28 coroutine
 * bodies `invokeSuspend` runs, with `captured` supplying the receiver that each body casts to its
 * own type. A caller calls `invoke` with a value and a continuation; `invoke` makes a fresh copy
 * through `create` and starts that copy's `invokeSuspend`. Most bodies are small state machines
 * over `label`: state 0 records the next state, then starts a suspend call and returns
 * COROUTINE_SUSPENDED if it suspended. The resumed call re-enters with `label` 1 to rethrow any
 * failure and finish. Kind 12 instead reads `label` as a byte target and runs without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.reorder

import androidx.compose.material3.DrawerState
import app.catalog.ActionCollector
import app.catalog.AuthViewModel
import app.catalog.BrowseViewModel
import app.catalog.CatalogCombiner
import app.catalog.CategoryOrderViewModel
import app.catalog.ContinueWatchingViewModel
import app.catalog.FavoritesViewModel
import app.catalog.IdleAuthState
import app.catalog.SearchViewModel
import app.catalog.SeriesSeasonViewModel
import app.catalog.WatchStateCombiner
import app.di.AppScope
import app.flow.InterceptorStep
import license.LicenseManager
import app.net.PooledHttpClient
import app.reminder.EpgReminderScheduler
import app.remote.UpdateManifestDto
import app.search.SearchQueryTransform
import app.storage.AppUpdate
import app.storage.AppUpdateHolder
import app.sync.CatalogHolder
import app.sync.ChannelSyncRepository
import app.sync.ConfigSyncRunner
import app.sync.ProgressReporter
import app.sync.ProviderSyncRepository
import app.sync.SyncManager
import app.sync.SyncProgressStore
import app.sync.SyncedListRepository
import app.sync.SyncedSeriesRepository
import app.sync.SyncedSettingsRepository
import app.ui.common.OverscrollFling
import app.ui.player.LivePlayerViewModel
import io.ktor.utils.io.ByteReadChannel
import java.io.EOFException
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

// Coroutine body shared by many launch sites: `kind` selects the body, `captured` holds the
// captured value and `label` is the resume state (kind 12 keeps its byte count there instead).
@OptIn(ExperimentalCoroutinesApi::class)
class DispatchingSuspendLambda(
    val captured: Any?,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume state for every kind except 12: it is 0 before the first run and 1 after the first
     * suspend call, and kind 5 also uses 2 after its second call; any other value makes a body
     * throw IllegalStateException. Kind 12 stores its byte target here and never changes it.
     */
    var label: Int = 0

    /**
     * Builds a kind-12 instance over the given step; `byteCount` becomes the target that the
     * kind-12 loop compares the buffered amount against.
     */
    constructor(pump: InterceptorStep, byteCount: Int, completion: Continuation<Any?>?) :
        this(pump, completion, 12) {
        // Assigned after delegation because the primary constructor always starts `label` at 0.
        label = byteCount
    }

    /**
     * Produces the instance that `invoke` actually runs, so each call starts from a clean state
     * instead of reusing this object's `label`. The `value` argument is ignored; every body takes
     * its input only from `captured`.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Kinds outside 0..26 are normalized to 27, which `invokeSuspend` handles in its else
        // branch; for example, kind 40 becomes 27.
        val c = when (kind) {
            // Kind 12 must use the secondary constructor so that the byte target held in `label`
            // is carried into the copy; the primary constructor would reset it to 0.
            12 -> DispatchingSuspendLambda(captured as InterceptorStep, label, continuation)
            in 0..26 -> DispatchingSuspendLambda(captured, continuation, kind)
            else -> DispatchingSuspendLambda(captured, continuation, 27)
        }
        // The unchecked cast only matches the `create` signature; the returned object is the new
        // instance itself.
        return c as Continuation<Unit>
    }

    /**
     * `p2` must be a Continuation or the cast throws ClassCastException; `p1` is handed to
     * `create`, which does not use it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val c2 = p2 as Continuation<*>
        // Runs the copy, not this instance, so this object's `label` keeps its initial value and
        // the lambda can be invoked again.
        val c1 = create(p1, c2) as DispatchingSuspendLambda

        // Bodies that never complete report COROUTINE_SUSPENDED; kind 12 always reports Unit.
        return when (kind) {
            // For kinds 4 and 6 the value from `invokeSuspend` is discarded. If their collection
            // returns without suspending, the body throws KotlinNothingValueException, and that
            // exception propagates before this branch returns.
            4, 6 -> {
                c1.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }

            // Kind 12 runs its read loop to the end in one call, so Unit is returned directly. Any
            // exception from `read` other than EOFException propagates out of `invoke`.
            12 -> {
                c1.invokeSuspend(Result.success(Unit))
                Unit
            }

            in 0..26 -> c1.invokeSuspend(Result.success(Unit))

            else -> {
                // Only reached for kinds outside 0..26, which `create` turned into 27. That body
                // ends in KotlinNothingValueException, as kinds 4 and 6 do.
                c1.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
        }
    }

    // Runs a suspend call with this lambda as its continuation; yields COROUTINE_SUSPENDED if it suspended.
    private fun callSuspend(block: suspend () -> Any?): Any? =
        block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Called first by `invoke` with a successful Unit, and later by the coroutine machinery with
     * the outcome of whichever call suspended. Each branch checks `$result` first, so a failed
     * suspend call is rethrown inside the body.
     */
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val SUSPENDED = COROUTINE_SUSPENDED
        // Result of every body that finishes normally, except kinds 11, 13 and 18, which return
        // their call's value.
        val out: Any? = Unit
        // Each branch casts this to its own receiver type, so a mismatch between `kind` and the
        // captured value fails with ClassCastException.
        val l = this.captured
        when (this.kind) {
            0 -> {
                val controller = l as ReorderController
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        val flow = yd.m_2.t(controller.events, 2)
                        // Set before the call so that a resume after suspension enters state 1
                        // instead of repeating state 0. Every multi-state branch below follows the
                        // same order.
                        this.label = 1
                        if (yd.m_2.h(flow, this) === SUSPENDED) return SUSPENDED
                    }
                    // Entered on resume after the state-0 call suspended; only a failure matters
                    // here because the returned value is not used.
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            1 -> {
                val manager = l as LicenseManager
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // The refresh result is not inspected. Kind 1 ends with Unit whether
                        // `refreshLicense` suspended or returned at once.
                        if (callSuspend { manager.refreshLicense() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            2 -> {
                // AuthViewModel.signIn
                val this_signIn = l as AuthViewModel
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        // Read only in state 0; a resume from state 1 skips straight past the
                        // call.
                        val repository = this_signIn.authRepository
                        this.label = 1
                        if (callSuspend { repository.signIn() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after `signIn` succeeded, on either the direct or the resumed path.
                // A failed sign-in is rethrown by `throwOnFailure` above, leaving the cache and
                // `_state` untouched.
                this_signIn.cache?.clearCache()
                // Set after `clearCache` has run, or after it was skipped because `cache` is null,
                // so the idle state is published last.
                this_signIn._state.value = IdleAuthState
                return out
            }
            3 -> {
                // BrowseViewModel: combine(...).collect
                val this_launch = l as BrowseViewModel
                // Read on every entry, including the resume, although only state 0 uses it.
                val preferences = this_launch.preferences
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        val filter = yd.v(this_launch.filterState, 1)
                        val channels = this_launch.channelRepository.channels()
                        val favorites = preferences.favorites()
                        val hidden = preferences.hiddenCategories()
                        // The combiner gets the latest values in the order filter, channels,
                        // favorites, hidden. `combine` emits only once each of the four flows has
                        // emitted at least once.
                        val transform = CatalogCombiner(5, 0, null) as suspend (Any?, Any?, Any?, Any?) -> Any?
                        val collector = ActionCollector(this_launch, 1)
                        this.label = 1
                        if (callSuspend {
                                // The body reaches Unit only after all four upstream flows
                                // complete, because `combine` completes only then; until that
                                // happens the collection keeps running.
                                combine(filter, channels, favorites, hidden, transform).collect(collector)
                            } === SUSPENDED
                        ) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            4 -> {
                // CategoryOrderViewModel: orderRepository.order.collect
                val this_init = l as CategoryOrderViewModel
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        // Collection returns only if this flow completes. The body treats that as
                        // unreachable and throws KotlinNothingValueException below.
                        val order = this_init.orderRepository.order
                        val collector = ActionCollector(this_init, 2)
                        this.label = 1
                        if (callSuspend { order.collect(collector) } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
            }
            5 -> {
                // FavoritesViewModel: reload after a short delay
                val this_reloadForProfileChange = l as FavoritesViewModel
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // The 250 ms delay runs first. A failure resumed from the delay, such as
                        // cancellation, is rethrown in state 1, so the reload never starts.
                        if (callSuspend { delay(250L) } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    // Reached only when `createScope` suspended and then resumed. Its result is
                    // dropped and the body ends with Unit.
                    2 -> {
                        `$result`.throwOnFailure()
                        return out
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached from state 0 when the delay did not suspend, and from state 1 after it
                // resumed. Label 2 is set before `createScope` so that its resume lands in the
                // branch above.
                this.label = 2
                // If `createScope` returns without suspending, the body ends here with Unit.
                if (callSuspend { this_reloadForProfileChange.createScope() } !== SUSPENDED) return out
                return SUSPENDED
            }
            6 -> {
                // SeriesSeasonViewModel: seriesRepository.series.collect
                val this_init = l as SeriesSeasonViewModel
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        // Same shape as kind 4. Collection is expected never to return, so a
                        // return ends in KotlinNothingValueException.
                        val series = this_init.seriesRepository.series
                        val collector = ActionCollector(this_init, 3)
                        this.label = 1
                        if (callSuspend { series.collect(collector) } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                throw KotlinNothingValueException()
            }
            7 -> {
                // SearchViewModel: query.transformLatest(...).collect
                val this_init = l as SearchViewModel
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        val query = this_init.query
                        // `transformLatest` cancels the transform still running for an earlier
                        // query when a newer query arrives. As a result, only the newest query's
                        // output reaches the collector.
                        val transform = SearchQueryTransform(null, this_init) as suspend FlowCollector<Any?>.(Any?) -> Unit
                        val collector = ActionCollector(this_init, 4)
                        this.label = 1
                        if (callSuspend { query.transformLatest(transform).collect(collector) } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            8 -> {
                // ContinueWatchingViewModel: combine(...).collect
                val this_init = l as ContinueWatchingViewModel
                // Read on every entry; only state 0 uses it to build the source flows.
                val watchStore = this_init.watchlistStore
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        val watchlist = watchStore.watchlist()
                        val history = watchStore.history()
                        val profile = this_init.profileRepository.activeProfile()
                        // Values reach the combiner in the order watchlist, history, profile, and
                        // only after all three have emitted once.
                        val transform = WatchStateCombiner(4, null) as suspend (Any?, Any?, Any?) -> Any?
                        val collector = ActionCollector(this_init, 5)
                        this.label = 1
                        if (callSuspend {
                                combine(watchlist, history, profile, transform).collect(collector)
                            } === SUSPENDED
                        ) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            9 -> {
                // Joins the job, then evicts pooled connections and shuts down the executors,
                // also when the join fails.
                val appScope = l as AppScope
                // Map values are cast to PooledHttpClient one at a time in the loop below. A value
                // of another type throws ClassCastException, and any clients after it stay open.
                val scopes = appScope.scopes as Map<*, *>
                // Holds a failure from the join so that the cleanup still runs; the failure is
                // rethrown afterwards.
                var failure: Throwable? = null
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        try {
                            // Looks up the Job element of the context. `!!` throws
                            // NullPointerException when there is none, and that error is also
                            // caught and deferred like a failed join.
                            val job = appScope.job[Job]!!
                            this.label = 1
                            if (callSuspend { job.join() } === SUSPENDED) return SUSPENDED
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            // A failed or cancelled join is captured rather than thrown, so the
                            // clients below are still released.
                            `$result`.throwOnFailure()
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Runs on every path that gets here, whether the join succeeded or failed. An
                // empty map goes straight to the rethrow check.
                for (entry in scopes.entries) {
                    val client = entry.value as PooledHttpClient
                    // For each client, pooled connections are evicted first and then the
                    // dispatcher's executor is shut down. `ThreadPoolExecutor.shutdown` lets tasks
                    // already submitted finish but rejects new ones.
                    client.connectionPool.evictAll()
                    (client.dispatcher.executorService() as ThreadPoolExecutor).shutdown()
                }
                // The deferred failure is rethrown only after every client has been processed.
                if (failure != null) throw failure
                return out
            }
            10 -> {
                val this_fling = l as OverscrollFling
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // The value returned by `settle` is dropped; kind 10 ends with Unit.
                        if (callSuspend { this_fling.settle() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            11 -> {
                // channel.awaitContent(1)
                val channel = l as ByteReadChannel
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // Returns whatever `awaitContent` returns, including COROUTINE_SUSPENDED,
                        // so the caller gets either the immediate value or a suspension. `label`
                        // is already 1 for the resume.
                        return callSuspend { channel.awaitContent(1) }
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                        // After a resume, the value delivered by `awaitContent` becomes the body's
                        // result; a failure was already rethrown on the line above.
                        return `$result`.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            12 -> {
                // Reads from the sink into the source buffer until `label` bytes are buffered;
                // at end of input closes the sink and marks the channel closed.
                val this_pump = l as InterceptorStep
                val sink = this_pump.sink
                val source = this_pump.source
                // Kind 12 has no resume states because `label` holds the target rather than a
                // state. It rethrows any incoming failure and then runs synchronously.
                `$result`.throwOnFailure()
                // Starts at 0 so the loop is entered whenever fewer than `label` bytes are
                // buffered. If enough bytes are already buffered, the loop is skipped and no
                // cleanup happens.
                var down = 0L
                // Stops once the target is reached or a read ended input. For example, with
                // `label` 8 and reads adding 5 and then 4 bytes, the loop runs twice and leaves
                // `down` at 4, so no cleanup follows.
                while (n3.s_2.S(source) < this.label && down >= 0L) {
                    // Preset to -1 so that an EOFException thrown by `read` is handled exactly
                    // like a read that returns -1.
                    down = -1L
                    try {
                        // Long.MAX_VALUE asks `read` to move as much as it can in a single call.
                        down = sink.read(source, Long.MAX_VALUE)
                    } catch (ignored: EOFException) {
                    }
                }
                // Only end of input triggers cleanup. Reaching the target leaves the sink, job and
                // channel as they are.
                if (down == -1L) {
                    // Cleanup order: close the sink, then cancel the step's job, then replace its
                    // channel.
                    sink.close()
                    this_pump.job.cancel()
                    this_pump.channel = io.ktor.utils.io.h0(null)
                }
                return out
            }
            13 -> {
                // Fetches the update manifest and returns the mobile release if it is newer.
                val service = (l as AppUpdateHolder).updateService
                val fetched: Any?
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // Holds either the manifest or COROUTINE_SUSPENDED; the latter is passed
                        // straight up to the caller.
                        fetched = callSuspend { service.fetchManifest() }
                        if (fetched === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                        // On resume, the fetched manifest arrives in `$result`.
                        fetched = `$result`.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null manifest yields null instead of an update.
                val manifest = fetched as UpdateManifestDto? ?: return null
                // A missing mobile entry, or a `versionCode` of 116 or lower, also yields null.
                // For example, 117 passes and 116 does not.
                val m = manifest.mobile?.takeIf { it.versionCode > 116 } ?: return null
                // An explicit `url` wins. Otherwise the fixed base string, with trailing '/'
                // trimmed, is joined to `m.apk` with exactly one '/'.
                val url = m.url ?: ("https://downloads.example".trimEnd('/') + "/" + m.apk)
                // The version code, name and notes are copied from the manifest entry unchanged;
                // only the url is resolved here.
                return AppUpdate(m.versionCode, m.versionName, url, m.notes)
            }
            14 -> {
                // LivePlayerViewModel retryAfterError
                val viewModel = l as LivePlayerViewModel
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // The result of `retryAfterError` is ignored; only a failure, rethrown in
                        // state 1, changes the outcome.
                        if (callSuspend { viewModel.retryAfterError() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            15 -> {
                // DrawerState.open()
                val this_open = l as DrawerState
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // The body ends with Unit once `open` returns, directly or after a resume.
                        if (callSuspend { this_open.open() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            16 -> {
                val manager = l as SyncManager
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // Only a failure from `loadLocalState` affects kind 16; its value is
                        // dropped.
                        if (callSuspend { manager.loadLocalState() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            17 -> {
                // Invokes the captured suspend function.
                val const = l as Function1<Continuation<Any?>, Any?>
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // A value returned without suspending is dropped; kind 17 always ends with
                        // Unit.
                        if (const.invoke(this) === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            18 -> {
                val catalog = l as CatalogHolder
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // Like kind 11, returns the sync result or COROUTINE_SUSPENDED directly
                        // instead of discarding it.
                        return callSuspend { ConfigSyncRunner.sync(catalog) }
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                        // After a resume, the sync result delivered in `$result` is returned as
                        // the body's value.
                        return `$result`.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            19 -> {
                val repo = l as SyncedListRepository
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // Kinds 19 through 25 share one pattern: one upload or sync call whose
                        // value is dropped, so only a failure rethrown in state 1 changes the Unit
                        // result.
                        if (callSuspend { repo.uploadLists() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            20 -> {
                val repo = l as ChannelSyncRepository
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        if (callSuspend { repo.uploadCategories() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            21 -> {
                val store = l as SyncProgressStore
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        if (callSuspend { store.pushLocalProgress() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            22 -> {
                val repo = l as SyncedSettingsRepository
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        if (callSuspend { repo.syncPlayerSettings() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            23 -> {
                val repo = l as ProviderSyncRepository
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // The single argument of `uploadProvider` is passed as null here.
                        if (callSuspend { repo.uploadProvider(null) } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            24 -> {
                val repo = l as SyncedSeriesRepository
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        if (callSuspend { repo.uploadSeries() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            25 -> {
                val reporter = l as ProgressReporter
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        if (callSuspend { reporter.uploadProgress() } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            26 -> {
                val flow = l as yd.r_2
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        this.label = 1
                        // Makes the same call as kind 0, but on a value passed in through
                        // `captured` rather than one built from a controller.
                        if (yd.m_2.h(flow, this) === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return out
            }
            else -> {
                // EpgReminderScheduler: repo.dismissedLiveKeys.collect
                val this_r = l as EpgReminderScheduler
                // Reached for kind 27, which `create` substitutes for any kind outside 0..26.
                when (this.label) {
                    0 -> {
                        `$result`.throwOnFailure()
                        val keys = this_r.repo.dismissedLiveKeys
                        // Each emitted set of dismissed keys is handed to this collector for as
                        // long as the flow runs.
                        val collector = ActionCollector(this_r, 9)
                        this.label = 1
                        if (callSuspend { keys.collect(collector) } === SUSPENDED) return SUSPENDED
                    }
                    1 -> {
                        `$result`.throwOnFailure()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A return from `dismissedLiveKeys` collection is treated as unreachable, as in
                // kinds 4 and 6.
                throw KotlinNothingValueException()
            }
        }
    }
}

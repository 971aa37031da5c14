// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.lifecycle

import android.content.Context
import androidx.compose.foundation.style.c_2
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.media3.datasource.cache.ContentMetadata
import app.catalog.MovieDetailViewModel
import app.catalog.MoviesUiState
import app.catalog.SeriesUiState
import app.catalog.SeriesViewModel
import app.media.cache.MediaCacheProvider
import app.model.Channel2
import app.model.LiveCategory
import app.model.Movie
import app.model.Series
import app.remote.RemoteProfile
import app.ui.main.LibraryFilter
import app.ui.main.MainTab
import app.ui.player.LivePlayback
import appcontext.AvisoLookupKt
import coil.decode.BitmapFactoryDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.json.JSONArray
import org.json.JSONObject
import toggle.ToggleHolder
import ui.channels.TvTabScreen
import vd.a2_2
import vd.c0_2
import java.util.ArrayList
import java.util.concurrent.CancellationException

/**
 * A single suspend lambda class serving eighteen bodies chosen by j (0 to 16, with any other value
 * running the last branch). l holds the captured argument; k holds either a second capture or, for
 * j 0, 8 and 16, the CoroutineScope receiver. Each body casts these to the types it needs.
 */
class r_2(
    @JvmField var k: Any?,
    @JvmField val l: Any?,
    completion: Continuation<Any?>?,
    @JvmField val j: Int
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Used by create for the receiver-taking variants: k starts null and is filled in right after
     * construction.
     */
    constructor(l: Any?, completion: Continuation<Any?>?, j: Int) : this(null, l, completion, j)

    /**
     * Builds a fresh copy for each start, so one instance is never run twice; the variant number j
     * and the captured l carry over unchanged.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (j) {
            0 -> {
                // For j 0, 8 and 16 the incoming value is the CoroutineScope receiver, stored in k
                // so invokeSuspend can read it; the other variants keep their own k and ignore
                // value.
                val lambda = r_2(l, continuation, 0)
                lambda.k = value
                lambda
            }
            1 -> r_2(k, l, continuation, 1)
            2 -> r_2(k, l, continuation, 2)
            3 -> r_2(k, l, continuation, 3)
            4 -> r_2(k, l, continuation, 4)
            5 -> r_2(k, l, continuation, 5)
            6 -> r_2(k, l, continuation, 6)
            7 -> r_2(k, l, continuation, 7)
            8 -> {
                val lambda = r_2(l, continuation, 8)
                lambda.k = value
                lambda
            }
            9 -> r_2(k, l, continuation, 9)
            10 -> r_2(k, l, continuation, 10)
            11 -> r_2(k, l, continuation, 11)
            12 -> r_2(k, l, continuation, 12)
            13 -> r_2(k, l, continuation, 13)
            14 -> r_2(k, l, continuation, 14)
            15 -> r_2(k, l, continuation, 15)
            16 -> {
                val lambda = r_2(l, continuation, 16)
                lambda.k = value
                lambda
            }
            else -> r_2(k, l, continuation, 17)
        }
    }

    /**
     * Entry point when called as a plain function: makes a new copy bound to scope p1 and runs its
     * body at once with Result.success(Unit).
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as r_2).invokeSuspend(
            Result.success(Unit))
    }

    /**
     * Dispatches on j. Every branch first calls result.getOrThrow(), so a failure delivered on
     * resumption is rethrown before any work. Most branches return Unit, but variant 8 returns a
     * Result, variant 15 a Float and variant 16 the decoder's result.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        val arg = l
        when (j) {
            0 -> {
                result.getOrThrow()
                val scope = k as CoroutineScope
                val lifecycleScope = arg as s_2
                val lifecycle = lifecycleScope.j
                // INITIALIZED is above DESTROYED, so this test passes for every state but
                // DESTROYED, and the scope then observes the lifecycle for its end; an already
                // destroyed lifecycle makes the scope's context cancel at once instead.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else scope.coroutineContext.cancel()
                return unit
            }
            1 -> {
                result.getOrThrow()
                val key = k as MainTab
                val selState = arg as MutableState<LibraryFilter>
                // Switching to any tab other than HOME resets the library filter to
                // LibraryFilter.HOME; staying on HOME keeps the current filter.
                if(key != MainTab.HOME) {
                    selState.value = LibraryFilter.HOME
                }
                return unit
            }
            8 -> {
                result.getOrThrow()
                val playback = arg as LivePlayback
                // runCatching turns a failure in shutdown into a returned failed Result rather
                // than a thrown exception, so this coroutine finishes normally either way.
                return runCatching {
                    playback.controller.player.shutdown()
                }
            }
            16 -> {
                result.getOrThrow()
                val coroutineContext = (k as CoroutineScope).coroutineContext
                val task = arg as c_2
                try {
                    val threadState = a2_2()
                    threadState.o = c0_2.w(c0_2.t(coroutineContext), true, threadState)
                    val stateUpdater = a2_2.p
                    while (true) {
                        val state = stateUpdater.get(threadState)
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                a2_2.l(state)
                                throw NullPointerException()
                            }
                        } else if (!stateUpdater.compareAndSet(threadState, state, 0)) {
                            continue
                        }
                        try {
                            return BitmapFactoryDecoder.a(task.k as BitmapFactoryDecoder)
                        } finally {
                            threadState.k()
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt while the blocking work runs is reported as cancellation, with
                    // the InterruptedException kept as the cause.
                    throw CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e)
                }
            }
            2 -> {
                result.getOrThrow()
                val context = k as Context
                val profiles = arg as List<RemoteProfile>
                // Each profile becomes one JSON object, and a null avatar is written as an empty
                // string so the avatar key is always present. For example, two profiles give a
                // two-element array.
                val arr = JSONArray()
                for (p in profiles) {
                    arr.put(JSONObject()
                        .put("id", p.profileId)
                        .put("name", p.name)
                        .put("avatar", p.avatar ?: "")
                        .put("isDefault", p.isDefault))
                }
                // Mode 0 is Context.MODE_PRIVATE. apply() writes the whole list under
                // profiles_json asynchronously, replacing any list cached earlier.
                context.getSharedPreferences("radiovision_profiles_cache", 0)
                    .edit()
                    .putString("profiles_json", arr.toString())
                    .apply()
                return unit
            }
            3 -> {
                result.getOrThrow()
                val context = k as Context
                val gridMode = arg as MutableState<Boolean>
                // Stores the flag obtained from readGridMode under grid_mode in radiovision_prefs.
                val readGridMode = TvTabScreen.readGridMode(gridMode)
                context.getSharedPreferences("radiovision_prefs", 0)
                    .edit().putBoolean("grid_mode", readGridMode).apply()
                return unit
            }
            4 -> {
                result.getOrThrow()
                val items = k as ArrayList<*>
                val list = arg as SnapshotStateList<*>
                if(items.size > 0) {
                    if (items[((0).toInt())] != null) {
                        throw java.lang.ClassCastException()
                    }
                    ArrayList<Any?>(list.size)
                    if (list.size > 0) {
                        list[0]!!.javaClass
                        throw java.lang.ClassCastException()
                    } else {
                        throw NullPointerException()
                    }
                }
                return unit
            }
            5 -> {
                result.getOrThrow()
                val viewModel = k as MovieDetailViewModel
                viewModel.load(arg as Movie)
                return unit
            }
            6 -> {
                result.getOrThrow()
                val state = k as MoviesUiState
                val show400ms = arg as MutableState<Boolean>
                val isLoading = state.isLoading
                // Clears the flag only once loading has finished; this branch never sets it back
                // to true.
                if (!isLoading) {
                    show400ms.value = false
                }
                return unit
            }
            7 -> {
                result.getOrThrow()
                val channel = k as Channel2?
                val selChannelId = arg as MutableState<String?>
                // Mirrors the selected channel's id into selChannelId, writing null when no
                // channel is selected.
                if(channel != null ) {
                    selChannelId.value = channel.id
                } else {
                    selChannelId.value = null
                }
                return unit
            }
            9 -> {
                result.getOrThrow()
                val key = k as State<*>
                val selCategoryId = arg as MutableState<String?>
                // Reads the category held by the State each time the body runs and copies its
                // categoryId, or null when no category is held.
                val value = key.value as LiveCategory?
                if (value != null) {
                    selCategoryId.value = value.categoryId
                } else {
                    selCategoryId.value = null
                }
                return unit
            }
            10 -> {
                result.getOrThrow()
                val viewModel = k as SeriesViewModel
                viewModel.load(arg as Series)
                return unit
            }
            11 -> {
                result.getOrThrow()
                val state = k as SeriesUiState
                val show400ms = arg as MutableState<Boolean>
                val isLoading = state.isLoading
                // Same rule as variant 6, applied to the series screen's state.
                if (!isLoading) {
                    show400ms.value = false
                }
                return unit
            }
            12 -> {
                result.getOrThrow()
                val showSheet = k as MutableState<Boolean>
                val selQuality = arg as MutableState<Any?>
                // Hides the sheet and resets selQuality to an empty list in the same run.
                showSheet.value = false
                selQuality.value = emptyList<Any?>()
                return unit
            }
            13 -> {
                result.getOrThrow()
                val callback = k as (Boolean) -> Unit
                val drawerOpen = arg as MutableState<Boolean>
                val value = drawerOpen.value
                // Passes the current drawerOpen value to the callback.
                callback.invoke(value)
                return unit
            }
            14 -> {
                result.getOrThrow()
                val drawerState = k as DrawerState
                val drawerOpen = arg as MutableState<Boolean>
                // Clears drawerOpen only when the drawer is closed and the flag is still true; an
                // open drawer or an already false flag causes no write.
                if (drawerState.isClosed) {
                    if (drawerOpen.value) {
                        drawerOpen.value = false
                    }
                }
                return unit
            }
            15 -> {
                result.getOrThrow()
                val cacheProvider = k as MediaCacheProvider
                val url = arg as String
                // Progress is cached bytes divided by total length, both read from the shared
                // cache. For example, a length of 1000 with 250 bytes cached gives 0.25.
                val contentMetadata = cacheProvider.getSharedCache().getContentMetadata(url)
                val contentLength = ContentMetadata.getContentLength(contentMetadata)
                var progress = 0f
                // A length of 0 or below, as when the metadata holds no length, skips the ratio
                // and returns 0f, avoiding a division by zero or by a negative total.
                if (contentLength > 0) {
                    val cachedBytes = cacheProvider.getSharedCache().getCachedBytes(url, 0, contentLength).toFloat()
                    val contentLength2 = contentLength.toFloat()
                    // The ratio is passed to clamp with bounds 0f and 1f.
                    progress = AvisoLookupKt.clamp(cachedBytes / contentLength2, 0f, 1f)
                }
                return progress
            }
            else -> {
                result.getOrThrow()
                val holder = k as ToggleHolder
                val lifecycleState = arg as Lifecycle.State
                // The new state is set on the holder before update() runs, so update sees it.
                holder.lifecycleState = lifecycleState
                holder.update()
                return unit
            }
        }
    }
}

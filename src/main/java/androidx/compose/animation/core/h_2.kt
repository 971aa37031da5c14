/*
 * Packs many single-argument lambdas into one ValueCallback. It stores two captured values plus a
 * kind, and invoke casts them and the call's argument o to the types that kind expects. Kinds 0 to
 * 19 and 24 hand everything to static helpers in animation, selection, font, text-input and
 * runtime code, and return the helper's result. The other kinds work inline: they build lazy list
 * content, register back callbacks, resolve screen entries, copy UI state or update app state.
 * Captured values or an argument of the wrong type throw ClassCastException on invoke. Any kind
 * beyond 28 reports update download progress.
 */
package androidx.compose.animation.core

import `androidx.compose.runtime.snapshots`.`SnapshotStateList$Companion$CREATOR$1`
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.style.StyleOuterNode
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManagerKt
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.composer.gapbuffer.changelist.Operations
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import app.catalog.CategoryOrderViewModel
import app.catalog.MovieDetailUiState
import app.catalog.WatchProgressViewModel
import app.model.MovieDetail
import app.model.WatchProgress
import app.storage.UpdateAvailable
import app.storage.UpdateController
import app.storage.UpdateDownloading
import app.sync.CacheStore
import back.BackCallback
import back.CallbackRegistration
import back.PredictiveBackCallback
import codec.ValueSerializer
import dispatch.BackDispatcher
import functions.Action
import functions.BinaryCallback
import functions.ValueCallback
import jobs.TaskScope
import kotlin.jvm.internal.e0
import navigation.EntryFactory
import navigation.ScreenEntry
import routes.EntryRegistry
import saving.SaveConfiguration
import text.TextChecks
import ui.catalog.ItemContentLambda
import ui.catalog.ItemTypeLambda
import ui.channels.ChannelItemLambda
import ui.lists.ItemKeyLambda

/** Single-argument callback that runs one of several captured lambdas, chosen by [kind]. */
class h_2(val first: Any?, val second: Any?, val kind: Int) : ValueCallback {
    override fun invoke(o: Any?): Any? {
        // In the delegating kinds the argument order of the helper can differ from the captured
        // order. For example, kind 19 passes the captured EditCommand first and o last.
        return when (kind) {
            0 -> InfiniteTransitionKt.b(
                first as InfiniteTransition,
                second as InfiniteTransition.TransitionAnimationState<*, *>,
                o as DisposableEffectScope
            )
            1 -> SuspendAnimationKt.c(first as BinaryCallback, second as TwoWayConverter<*, *>, o as AnimationScope<*, *>)
            2 -> Transition.b(first as TaskScope, second as Transition<*>, o as DisposableEffectScope)
            3 -> TransitionKt.c(first as SeekableTransitionState<*>, second as TaskScope, o as DisposableEffectScope)
            4 -> TransitionKt.f(first as Transition<*>, second as Transition<*>, o as DisposableEffectScope)
            5 -> TransitionKt.i(
                first as Transition<*>,
                second as Transition<*>.DeferredAnimation<*, *>,
                o as DisposableEffectScope
            )
            6 -> {
                val scope = second as TaskScope
                val action = o as Action
                // first is passed without a cast, so this helper receives whatever value was
                // captured. Only the scope and o are cast.
                TransitionKt.b(first, scope, action)
            }
            7 -> TransitionKt.h(
                first as Transition<*>,
                second as Transition<*>.TransitionAnimationState<*, *>,
                o as DisposableEffectScope
            )
            8 -> ContextMenuAreaKt.c(first as Action, second as ContextMenuState, o as Offset)
            9 -> StyleOuterNode.a(first as e0, second as StyleOuterNode, o as TraversableNode)
            10 -> SelectionContainerKt.l(first as TaskScope, second as Clipboard, o as AnnotatedString)
            11 -> SelectionManager.b(first as SelectionManager, second as ValueCallback, o as Selection?)
            12 -> SelectionManagerKt.b(first as SelectionManager, second as ContextMenuState, o as ContextMenuScope)
            13 -> SelectionManager_androidKt.h(
                first as SelectionManager,
                second as Context,
                o as TextContextMenuBuilderScope
            )
            14 -> Operations.a(first as Operations, second as String, o)
            15 -> androidx.compose.runtime.composer.linkbuffer.changelist.Operations.a(
                first as androidx.compose.runtime.composer.linkbuffer.changelist.Operations,
                second as String,
                o
            )
            16 -> `SnapshotStateList$Companion$CREATOR$1`.a(first as Parcel, second as ClassLoader?, o as Int?)
            17 -> FontFamilyResolverImpl.c(first as FontFamilyResolverImpl, second as TypefaceRequest, o as ValueCallback)
            18 -> TypefaceRequestCache.a(first as TypefaceRequestCache, second as TypefaceRequest, o as TypefaceResult)
            19 -> EditProcessor.a(first as EditCommand, second as EditProcessor, o as EditCommand)
            20 -> {
                val dispatcher = first as BackDispatcher
                val callback = second as BackCallback
                dispatcher.register(callback)
                // Registers the callback and returns a CallbackRegistration that keeps both the
                // dispatcher and the callback. Its last argument is 0 here and 1 for the
                // predictive variant in kind 21.
                CallbackRegistration(dispatcher, callback, 0)
            }
            21 -> {
                val dispatcher = first as BackDispatcher
                val callback = second as PredictiveBackCallback
                dispatcher.register(callback)
                CallbackRegistration(dispatcher, callback, 1)
            }
            22 -> {
                val items = first as State<*>
                val onClick = second as ValueCallback
                val scope = o as LazyListScope
                // items.value is read once when the list block runs. The item count, the key
                // lambda, the content-type lambda and the row content all see that same list.
                val value = items.value as List<*>
                val keyFactory = androidx.compose.ui.text.font.a_2(17)
                // Declares one lazy item per element. The click callback reaches each row only
                // through the composable content lambda.
                scope.items(
                    value.size,
                    ItemKeyLambda(keyFactory, value, 11),
                    ItemTypeLambda(value, 5),
                    ComposableLambdaKt.composableLambdaInstance(802480018, true, ItemContentLambda(value, onClick, 1))
                )
                Unit
            }
            23 -> {
                val viewModel = first as CategoryOrderViewModel
                val showDialog = second as MutableState<Boolean>
                val name = o as String
                viewModel.repository.addCategory(name)
                showDialog.value = false
                Unit
            }
            24 -> SerializableSaverKt.a(first as ValueSerializer, second as SaveConfiguration, o as Bundle)
            25 -> {
                val items = first as List<*>
                val selected = second as MutableState<*>
                val scope = o as LazyListScope
                val keyFactory = androidx.compose.ui.text.font.a_2(24)
                // Has the same shape as kind 22, but works over a plain captured list rather than
                // a State. Each row gets the selected-item state instead of a click callback.
                scope.items(
                    items.size,
                    ItemKeyLambda(keyFactory, items, 17),
                    ItemTypeLambda(items, 10),
                    ComposableLambdaKt.composableLambdaInstance(802480018, true, ChannelItemLambda(items, selected, 0))
                )
                Unit
            }
            26 -> {
                val items = first as List<*>
                val text = second as String
                val uiState = o as MovieDetailUiState
                val detail = uiState.detail
                // Returns a new MovieDetailUiState rather than Unit. When detail is null the copy
                // is given a null detail. Otherwise it gets a copy of the detail built with the
                // captured items and text.
                MovieDetailUiState.copyOf(
                    uiState,
                    if (detail != null) MovieDetail.copyOf(detail, items, null, null, null, null, null, null, null, null, text, 262015)
                    else null,
                    null, false, 763
                )
            }
            27 -> {
                val registry = first as EntryRegistry
                val cache = second as LinkedHashMap<Any?, Any?>
                val classEntries = registry.classEntries as LinkedHashMap<*, *>
                // A null key throws NullPointerException here, before any lookup is made.
                val entryClass = o!!::class
                val candidate = classEntries[entryClass]
                // A factory registered for the key's class takes precedence over one registered
                // for the key instance itself.
                val factory = if (candidate is EntryFactory) candidate
                else (registry.instanceEntries as LinkedHashMap<*, *>)[o] as? EntryFactory
                // Metadata is computed at most once per key and kept in the captured cache. Later
                // calls with an equal key reuse it without calling the factory's metadata lambda
                // again.
                var metadata = cache[o]
                if (metadata == null) {
                    // Entries without their own metadata fall back to an empty map
                    metadata = (if (factory != null) factory.metadata.invoke(o) as Map<*, *>? else null)
                        ?: emptyMap<Any?, Any?>()
                    cache[o] = metadata
                }
                val map = metadata as Map<*, *>
                // With a factory, the content key is computed on every call, unlike the cached
                // metadata. Without a factory, the registry's fallback builds the entry, and its
                // result must be a ScreenEntry.
                if (factory != null) ScreenEntry(o, factory.contentKey.invoke(o), map, factory.content)
                else registry.fallback.invoke(o) as ScreenEntry
            }
            28 -> {
                val viewModel = first as WatchProgressViewModel
                val cache = second as CacheStore
                val progress = o as WatchProgress
                // Progress without a file path only drops the cache keys linked to its content id.
                // Progress with a path is cleaned up, deleted from the store, and the view model
                // refreshes.
                if (TextChecks.isBlank(progress.filePath)) {
                    val contentId = progress.contentId
                    // A null content id leaves the cache untouched.
                    if (contentId != null) {
                        val iterator = cache.keysFor(contentId).iterator()
                        while (iterator.hasNext()) {
                            cache.remove(iterator.next() as String)
                        }
                    }
                } else {
                    viewModel.cleanUp(progress)
                    viewModel.store.delete(progress)
                    viewModel.refresh()
                }
                Unit
            }
            else -> {
                val controller = first as UpdateController
                val update = second as UpdateAvailable
                val progress = o as Float
                val state = controller.state
                // The state is replaced with a download marker for the same release at the new
                // progress. For example, a call with 0.5f stores UpdateDownloading(release, 0.5f).
                val downloading = UpdateDownloading(update.release, progress)
                state.updateState(null, downloading)
                Unit
            }
        }
    }
}

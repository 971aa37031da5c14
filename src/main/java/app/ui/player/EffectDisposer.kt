/*
 * Tears down one of several Compose DisposableEffects, chosen by classId. The target, callback and
 * extra arguments are cast to the types that branch expects, so a mismatched combination throws
 * ClassCastException only when dispose runs. Branch 0 detaches cast listeners. Branch 1 resets the
 * activity and restores the category selection. Branch 2 removes a lifecycle observer and a back
 * callback. Any other id removes an observer and drives an ObserverHandle to the destroyed state.
 */
package app.ui.player

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.catalog.ChannelsViewModel
import app.model.Channel2
import app.model.LiveCategory
import com.google.android.gms.cast.framework.CastContext
import cast.session.CastSession
import com.dortedor.lovercast.android.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref

// classId selects which effect is being disposed; the other arguments depend on it.
class EffectDisposer(
    private val target: Any?,
    private val callback: Any?,
    private val extra: Any?,
    private val classId: Int
) : DisposableEffectResult {

    override fun dispose() {
        when (classId) {
            0 -> {
                // A null CastContext skips both removals through the safe calls.
                val castContext = target as CastContext?
                castContext?.sessionManager?.currentCastSession?.remoteMediaClient
                    ?.unregisterCallback(callback as CastStatusHandler)
                // The status handler is unregistered only from the current session's client.
                // Without an active session, only the session listener is removed.
                castContext?.sessionManager
                    ?.removeSessionManagerListener(extra as CastSessionListener, CastSession::class.java)
            }
            1 -> {
                val channelsViewModel = callback as ChannelsViewModel
                val mainActivity = target as MainActivity
                mainActivity.pipEnabled = false
                // -1 is the unspecified screen orientation, which hands orientation back to the
                // system.
                mainActivity.requestedOrientation = -1
                // The State is read at dispose time, so the channel used is the one current when
                // the effect leaves composition.
                val channel = (extra as State<*>).value as Channel2?
                val categoryId = channel?.categoryId
                // A null or blank category id counts as no category, and the selection is cleared
                // instead.
                if (channel != null && categoryId != null && !categoryId.isBlank()) {
                    channelsViewModel.onCategorySelected(LiveCategory(categoryId, channel.category))
                } else {
                    @Suppress("UNCHECKED_CAST")
                    (channelsViewModel.selectedCategory as MutableStateFlow<LiveCategory?>).value = null
                }
            }
            2 -> {
                (target as LifecycleOwner).lifecycle.removeObserver(callback as LifecycleEventObserver)
                // The holder's element is read at dispose time, so a callback assigned after the
                // effect started is still removed. If nothing was ever assigned, the element is
                // null and the removal is skipped.
                val onBackPressedCallback = (extra as Ref.ObjectRef<*>).element as OnBackPressedCallback?
                onBackPressedCallback?.remove()
            }
            else -> {
                (target as LifecycleOwner?)?.lifecycle?.removeObserver(callback as LifecycleEventObserver)
                val handle = extra as ObserverHandle
                // The target state of ON_DESTROY is DESTROYED, and that state is written to the
                // handle before updateState is called.
                handle.lifecycleState = Lifecycle.Event.ON_DESTROY.targetState
                handle.updateState()
            }
        }
    }
}

/*
 * Runs one suspending action, chosen by kind, on an untyped target that is cast to whatever that
 * kind expects. Kinds run for side effects return Unit; kinds 8, 9 and the default return a
 * looked-up value. A target of the wrong type throws ClassCastException.
 */
package ui.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import app.catalog.AccountStatusViewModel
import app.catalog.AuthViewModel
import app.catalog.Authenticated
import app.catalog.LicenseViewModel
import app.catalog.Unauthenticated
import app.catalog.WatchProgressViewModel
import app.sync.PlaybackHistory
import app.sync.QueueStore
import kotlinx.coroutines.launch

class SuspendAction(
    val kind: Int,
    val target: Any
) {
    suspend operator fun invoke(): Any? = when (kind) {
        // Kinds 3, 5, 12, 13, 14 and the default body stand in SuspendActionOtherKinds.kt;
        // kind 11's body is the default here.
        0 -> { (target as WatchProgressViewModel).refreshProgress(); Unit }
        1 -> { (target as FocusRequester).requestFocus(); Unit }
        2 -> with(target as LicenseViewModel) {
            // launch returns at once, so this kind finishes before checkLicense does.
            viewModelScope.launch { checkLicense() }
            Unit
        }
        4 -> {
            val completedSeriesIds = (target as State<*>).value as Set<*>
            println("SampleTv [SeriesScreen] completedSeriesIds updated: $completedSeriesIds")
            Unit
        }
        6 -> { (target as AccountStatusViewModel).loadState(); Unit }
        7 -> with(target as AuthViewModel) {
            val user = authRepository.currentUser()
            val authState = if (user != null) Authenticated(user) else Unauthenticated
            _state.value = authState
            Unit
        }
        8 -> with(target as PlaybackHistory) {
            // Returns the first history entry whose type is CHANNEL, or null if there is none.
            history.value.firstOrNull { (app.model.ItemType.CHANNEL == it.type) }
        }
        9 -> with(target as QueueStore) {
            // Returns the first queued item, or null when the queue is empty.
            getAll().firstOrNull()
        }
        10 -> { (target as MutableState<Any?>).value = null; Unit }
        else -> (target as app.auth2.SessionStore).getSession()
    }
}

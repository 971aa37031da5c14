/*
 * Bundles several UI callbacks into one function object: a constructor stores a target, three
 * captured values and a kind code, and invoke casts those values to the types its kind expects and
 * runs the matching action. Each branch writes Compose state holders, may call a view model,
 * download manager, settings object, player or coroutine scope, and then returns Unit. The first
 * three constructors differ in which argument position feeds which field, so a caller must pass
 * values in the order the chosen kind's branch casts them. A mismatched non-generic cast throws
 * ClassCastException only when invoke runs.
 */
package androidx.compose.material3.internal

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.dortedor.lovercast.R



import app.catalog.LoginViewModel
import app.main.StateUpdateCoroutine
import app.sync.ConnectionCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import app.model.DebridProvider
import app.ui.common.Logger2
import app.sync.DebridSettings
import app.video.selectTrackOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer

/**
 * Function object whose behaviour is chosen by [kind]; each kind reads the captured values differently.
 */
class n_2 : () -> Any? {
    /**
     * kind selects the branch in invoke. Values 4, 5, 8, 10 and 11 have their own branch; every other
     * value, including the 14 set below, runs the else branch.
     */
    private val kind: Int
    private val target: Any?
    private val stateA: Any?
    private val stateB: Any?
    private val stateC: Any?

    constructor(target: Any?, stateA: MutableState<*>, stateB: MutableState<*>, stateC: MutableState<*>, kind: Int) {
        this.kind = kind
        this.target = target
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
    }

    /**
     * Same field types as the first constructor, but the second argument lands in stateB and the
     * third in stateA.
     */
    constructor(target: Any?, stateB: Any?, stateA: MutableState<*>, stateC: MutableState<*>, kind: Int) {
        this.kind = kind
        this.target = target
        this.stateB = stateB
        this.stateA = stateA
        this.stateC = stateC
    }

    /**
     * Here the arguments after target fill stateB, stateC and then stateA.
     */
    constructor(target: Any?, stateB: Any?, stateC: Any?, stateA: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.stateB = stateB
        this.stateC = stateC
        this.stateA = stateA
    }

    // The constructor that fixes kind 9 stands in CapturingLambdaOtherKinds.kt with that kind.

    constructor(stateC: CoroutineScope, target: ConnectionCounter, stateA: MutableState<*>, stateB: MutableState<*>) {
        // The scope goes into stateC and the counter into target, which are the slots the else
        // branch casts them from.
        this.kind = 14
        this.stateC = stateC
        this.target = target
        this.stateA = stateA
        this.stateB = stateB
    }

    /**
     * Each branch returns Unit; the Any? return type only satisfies the () -> Any? interface.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0, 1, 2, 3, 6, 7, 9, 12 and 13 stand in CapturingLambdaOtherKinds.kt.
            4 -> {
                val search = target as String
                val onSearch = stateB as (String) -> Unit
                val searchQuery = stateA as MutableState<String>
                val expanded = stateC as MutableState<Boolean>
                // An empty query is ignored: with search "" nothing is sent, and the field and the
                // expanded flag keep their values.
                if (search.isNotEmpty()) {
                    onSearch(search)
                    searchQuery.value = ""
                    expanded.value = false
                }
                return Unit
            }
            5 -> {
                val target = target as OfflineDownloadItem?
                val context = stateB as Context
                val downloadManager = stateC as OfflineDownloadManager
                val showDeleteConfirmation = stateA as MutableState<Boolean>
                // A null item skips removal, but the dialog still closes and the removed message
                // still shows.
                target?.let { downloadManager.removeDownload(it.id) }
                showDeleteConfirmation.value = false
                Logger2.showMessage(
                    context.getString(R.string.detail_snack_download_removed),
                )
                return Unit
            }
            8 -> {
                val settings = target as DebridSettings
                val state = stateA as State<DebridProvider>
                val apiKey = stateB as State<String>
                val tempApiKey = stateC as MutableState<String?>
                // The token is stored first, and tempApiKey then holds the key that was just
                // saved.
                settings.setToken(state.value, apiKey.value)
                tempApiKey.value = apiKey.value
                return Unit
            }
            10 -> {
                val viewModel = target as LoginViewModel
                val showPassword = stateA as MutableState<Boolean>
                val passwordError = stateB as MutableState<Int?>
                val localErrorResId = stateC as MutableState<String?>
                // Flips visibility and clears both local errors before the view model resets its
                // own error state.
                showPassword.value = !showPassword.value
                passwordError.value = null
                localErrorResId.value = null
                viewModel.resetErrorState()
                return Unit
            }
            11 -> {
                val exoPlayer = target as ExoPlayer
                val option = stateB as Pair<Tracks.Group, Int>
                val selectionVersion = stateC as MutableIntState
                val showBufferingIndicator = stateA as MutableState<Boolean>
                selectTrackOverride(exoPlayer, option.first, option.second)
                // Incrementing after the override gives readers of selectionVersion a new value on
                // each selection; for example, 3 becomes 4.
                selectionVersion.intValue++
                showBufferingIndicator.value = false
                return Unit
            }
            else -> {
                // Runs for kind 14 and for any other kind without a branch. Because launch returns
                // at once, invoke returns Unit before the request finishes.
                val coroutineScope = stateC as CoroutineScope
                val connectionCounter = target as ConnectionCounter
                val friendCode = stateA as MutableState<String>
                val message = stateB as MutableState<Any?>
                // The friend-code request: StateUpdateCoroutine's mode 2 sends it, writes the
                // outcome message and clears the field.
                coroutineScope.launch {
                    StateUpdateCoroutine(2, connectionCounter, friendCode, message).run()
                }
                return Unit
            }
        }
    }
}

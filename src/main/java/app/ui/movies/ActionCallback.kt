/*
 * Packs many small UI callbacks into one function object: ActionCallback captures two values and a
 * kind number, and each call casts those values and the argument to the types that kind needs
 * before acting. Most kinds update Compose state and call a view model, list writer, settings
 * store or download manager, while kind 2 only computes an offset. Kinds 4, 5 and 6 take a
 * DisposableEffectScope, set something up and return its onDispose result, so setup and teardown
 * stay paired for the life of the effect. Kind 3 drives the live player's switch to an alternate
 * channel around ad breaks.
 */
package app.ui.movies

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.navigation.ActorEntry
import ui.catalog.ActorCatalogResults
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import app.ui.player.LivePlayerViewModel
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.IntOffset
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import com.dortedor.lovercast.R
import com.dortedor.lovercast.android.MainActivity
import com.dortedor.lovercast.android.ui.player.PlaybackService
import app.download.OfflineDownloadItem
import app.download.OfflineDownloadManager
import kotlin.math.roundToInt
import app.model.Channel
import app.model.LiveCategory
import app.model.Movie
import app.model.Series
import app.ui.common.GlobalSnackbar as AppSnackbar
import app.sync.DebridSettings
import app.sync.DocumentWriter
import app.ui.settings.subtitleColors
import app.catalog.ChannelsViewModel
import app.catalog.LoginViewModel
import app.account.ui.restartApp
import app.sync.ActiveProfileStore
import fenravia.AdsEvent
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ui.auth.adCutMonitor

/** Shared one-argument callback; [kind] selects which captured pair and action are used. */
class ActionCallback(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each branch casts first, second and arg to the types that kind expects, so a mismatched pair
     * throws ClassCastException. Branches that only perform side effects return Unit. Any other
     * kind falls to the else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? = when (kind) {
        // Kinds 1, 9, 10, 13, 19, 20, 21, 22 and the default body stand in ActionCallbackOtherKinds.kt.
        0 -> {
            val writer = first as DocumentWriter
            val movie = second as Movie
            val name = arg as String
            // Creates a new list named by the argument and adds the captured movie to it in one
            // step; kind 11 does the same for a series.
            writer.addMovie(writer.createList(name), movie)
            Unit
        }
        2 -> {
            val offsetX = first as MutableFloatState
            val offsetY = second as MutableFloatState
            // Rounds each coordinate to the nearest pixel, so offsets of 12.6f and 4.2f give
            // IntOffset(13, 4).
            IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt())
        }
        3 -> {
            val channel = first as Channel
            val player = second as LivePlayerViewModel
            val event = arg as AdsEvent
            Log.i("FenraVia", "canal ${channel.name} \u2192 $event")
            when (event) {
                AdsEvent.ADS_STARTED -> {
                    val alternate = player.fenraViaChannelB
                    // With no alternate channel set, the event is only logged and playback stays
                    // where it is.
                    if (alternate == null) {
                        Log.w("FenraVia", "ADS_STARTED pero SIN canal alternativo \u2192 no se conmuta")
                    } else if (!player.transitioningState.value) {
                        // The flag is raised before switching, so a repeated event arriving during
                        // the switch is ignored.
                        player.setTransitioning(true)
                        Log.i("FenraVia", "ADS_STARTED \u2192 conmutando a ${alternate.name}")
                        player.currentChannel?.paused = true
                        player.switchChannel(alternate)
                        // Any earlier monitor job is cancelled first, so only one monitor runs per
                        // ad break.
                        player.channelJob?.cancel()
                        val startedAt = System.currentTimeMillis()
                        player.channelJob = player.viewModelScope.launch {
                            // The monitor gets the switch start time and the alternate channel it
                            // switched to.
                            adCutMonitor(player, startedAt, alternate)(this)
                        }
                    }
                }
                AdsEvent.ADS_ENDED -> {
                    Log.i(
                        "FenraVia",
                        "ADS_ENDED \u2192 fin del corte, nos quedamos en ${player.switchedChannel.value?.name}"
                    )
                    // ADS_ENDED does not switch back; it stops the monitor, drops the job
                    // reference and clears the flag so the next ADS_STARTED can switch again.
                    player.channelJob?.cancel()
                    player.channelJob = null
                    player.setTransitioning(false)
                }
            }
            Unit
        }
        4 -> {
            val context = first as Context
            val player = second as LivePlayerViewModel
            // The action is prefixed with the package name, so it matches only this app's
            // play/pause broadcast.
            val action = context.packageName + ".pip_play_pause"
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    player.togglePlayPause()
                }
            }
            // The receiver is unregistered when the effect leaves composition, and the onDispose
            // result is this kind's return value.
            registerReceiverCompat(context, receiver, IntentFilter(action))
            (arg as DisposableEffectScope).onDispose { context.unregisterReceiver(receiver) }
        }
        5 -> {
            val activity = first as MainActivity
            val isInPip = second as MutableState<Boolean>
            val listener = Consumer<PictureInPictureModeChangedInfo> { info ->
                isInPip.value = info.isInPictureInPictureMode
            }
            // The listener is held in a val so the same instance can be removed on dispose;
            // otherwise it would keep updating the state after the effect ends.
            activity.addOnPictureInPictureModeChangedListener(listener)
            (arg as DisposableEffectScope).onDispose {
                activity.removeOnPictureInPictureModeChangedListener(listener)
            }
        }
        6 -> {
            val context = first as Context
            val url = second as String
            // The service runs only while the effect stays in composition; disposing the effect
            // stops it.
            PlaybackService.start(context, url, true)
            (arg as DisposableEffectScope).onDispose { PlaybackService.stop(context) }
        }
        7 -> {
            val viewModel = first as ChannelsViewModel
            val selected = second as MutableState<String>
            val category = arg as LiveCategory
            // The selected id is updated before the view model hears of the change, so the UI
            // highlight does not wait on the view model.
            selected.value = category.categoryId
            viewModel.onCategorySelected(category)
            Unit
        }
        8 -> {
            val haptic = first as HapticFeedback
            val onLongClick = second as (Channel) -> Any?
            val channel = arg as Channel
            // Haptic feedback fires before the long-click callback runs.
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            onLongClick(channel)
            Unit
        }
        11 -> {
            val writer = first as DocumentWriter
            val series = second as Series
            val name = arg as String
            writer.addSeries(writer.createList(name), series)
            Unit
        }
        12 -> {
            val downloads = first as OfflineDownloadManager
            val context = second as Context
            val item = arg as OfflineDownloadItem
            // The download is removed by its id; the snackbar confirms the removal with a
            // localized message.
            downloads.removeDownload(item.id)
            AppSnackbar.show(context.getString(R.string.detail_snack_download_removed))
            Unit
        }
        14 -> {
            val settings = first as DebridSettings
            val enabled = second as MutableState<Boolean>
            val value = arg as Boolean
            // The preference write uses apply, which saves in the background, while the state
            // update refreshes the UI at once.
            settings.prefs.edit().putBoolean("enabled", value).apply()
            enabled.value = value
            Unit
        }
        16 -> {
            val onValue = first as (Float) -> Any?
            val vol = second as MutableFloatState
            val value = arg as Float
            subtitleColors
            vol.floatValue = value
            onValue(value)
            Unit
        }
        17 -> {
            val store = first as ActiveProfileStore
            val context = second as Context
            val picked = arg as String
            store.setActiveProfileId(picked)
            // commit writes synchronously, so the one-time flag is on disk before restartApp runs;
            // apply could lose it when the app restarts.
            store.prefs.edit().putBoolean("skip_gate_once", true).commit()
            restartApp(context)
            Unit
        }
        18 -> {
            val results = first as SnapshotStateMap<Any?, ActorCatalogResults>
            val key = second as ActorEntry
            // put replaces any earlier result stored under the same name.
            results.put(key.name, arg as ActorCatalogResults)
            Unit
        }
        else -> {
            val viewModel = first as LoginViewModel
            val pin = second as MutableState<String>
            val value = arg as String
            // Any kind not matched above lands here, so the pair must be a LoginViewModel and a
            // String state; each edit stores the new PIN and clears any earlier error.
            pin.value = value
            viewModel.resetErrorState()
            Unit
        }
    }
}

/** Registers [receiver] for the app's own broadcasts only (the picture-in-picture action's PendingIntent). */
internal fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
    ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

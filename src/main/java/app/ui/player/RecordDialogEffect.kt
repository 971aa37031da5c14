/*
 * Links the record dialog to a cast instance when the effect starts. It builds a CastStatusHandler
 * and a CastSessionListener over the same dialog state objects and callbacks, and the listener
 * also holds the handler. It then passes the listener and the handler to the cast instance and
 * returns all three bundled in a ComposableContentM.
 */
package app.ui.player

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.catalog.CatalogController
import app.catalog.CatalogViewModel

class RecordDialogEffect(
    val context: Context,
    val allowRecord: Boolean,
    val programs: List<*>,
    val onRecordClick: () -> Unit,
    val onCancelClick: () -> Unit,
    val isDialogVisible: MutableState<*>,
    val scheduleState: MutableState<*>,
    val startTimeState: MutableState<*>,
    val durationState: MutableState<*>,
    val channelState: MutableState<*>,
    val titleState: MutableState<*>,
    val channelId: String,
    val programId: String,
    val programTitle: String,
    val channelName: String,
    val selectedTime: MutableState<*>,
    val onDismiss: () -> Unit,
    val index: Int,
    val timeMillis: Long,
    val pendingState: MutableState<*>,
    val errorState: MutableState<*>,
    val loadingState: MutableState<*>,
    val description: String,
    val navController: CatalogViewModel,
    val menuState: MutableState<*>,
    val host: CatalogController,
    val sheetState: MutableState<*>,
    val focusState: MutableState<*>
) : (DisposableEffectScope) -> ComposableContentM {

    override fun invoke(scope: DisposableEffectScope): ComposableContentM {
        // runCatching turns any exception from z4.a_2.a into null. Without a cast instance, both
        // blocks below are skipped and the result carries a null castSession.
        val castInstance = kotlin.runCatching { z4.a_2.a(context.applicationContext) }.getOrNull()
        val castSession = castInstance
        val statusHandler = CastStatusHandler(
            castSession,
            context,
            allowRecord,
            programs,
            onRecordClick,
            onCancelClick,
            isDialogVisible,
            scheduleState,
            startTimeState,
            durationState,
            channelState,
            titleState,
            channelId,
            programId,
            programTitle,
            channelName,
            selectedTime,
            onDismiss,
            index,
            timeMillis,
            pendingState,
            errorState,
            loadingState,
            description
        )
        // The listener receives statusHandler and the same MutableState instances, so a change
        // made through either object is seen by the other and by the dialog.
        val listener = CastSessionListener(
            context,
            titleState,
            statusHandler,
            pendingState,
            errorState,
            programs,
            onDismiss,
            index,
            timeMillis,
            startTimeState,
            isDialogVisible,
            scheduleState,
            selectedTime,
            channelState,
            durationState,
            loadingState,
            description,
            onRecordClick,
            onCancelClick,
            castSession,
            navController,
            menuState,
            host,
            sheetState,
            focusState
        )
        // Every field read below is preceded by a main-thread check.
        castSession?.let {
            j5.r_2.d()
            // The listener is passed to it.b first, and nothing is passed when b is null.
            it.b?.a(listener)
        }
        castSession?.let {
            j5.r_2.d()
            // statusHandler is handed over only when b and the value from b.c() are both non-null.
            it.b?.c()?.let { session ->
                j5.r_2.d()
                session.j?.o(statusHandler)
            }
        }
        // Returns the same castSession, handler and listener that were wired above.
        return ComposableContentM(castSession, statusHandler, listener, 0)
    }

}

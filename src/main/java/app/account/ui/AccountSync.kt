package app.account.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.sync.SyncManager
import com.dortedor.lovercast.R

/*
 * The account page's sync, moved out of SyncTask.kt: the other members of that R8 merge (catalog,
 * favourites, TMDB and rating-cache work) name classes and members the tree lacks.
 */
internal class SyncTask {
    suspend fun runAccountSync(
        manager: SyncManager,
        prefs: SharedPreferences,
        snackbar: SnackbarHostState,
        context: Context,
        syncing: MutableState<Boolean>,
        progress: MutableFloatState,
        status: MutableState<String>,
        lastSync: MutableState<Long>
    ) {
        syncing.value = true
        progress.floatValue = 0f
        status.value = ""
        // The timestamp is recorded only after pushAll returns.
        manager.pushAll { p, s -> progress.floatValue = p; status.value = s }
        val now = System.currentTimeMillis()
        prefs.edit().putLong("last_account_sync", now).apply()
        lastSync.value = now
        syncing.value = false
        snackbar.showSnackbar(context.getString(R.string.acc_synced_ok))
    }
}

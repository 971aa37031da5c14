package ui.channels

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import app.remote.FriendsRemote
import app.sync.ConnectionCounter
import com.dortedor.lovercast.R

/**
 * Shows feedback for a favorite change and forwards favorite updates to the remote.
 */
class FavoriteToggleAction {
    /**
     * Suspends until the snackbar is dismissed or times out.
     */
    suspend fun showFavoriteSnackbar(snackbar: SnackbarHostState, context: Context, isFavorite: Boolean) {
        val label = if (isFavorite) context.getString(R.string.chan_added_favorite)
        else context.getString(R.string.chan_removed_favorite)
        snackbar.showSnackbar(label)
    }

    /**
     * False means either no current session or a false result from the remote.
     */
    suspend fun toggleFavorite(connection: ConnectionCounter, channelId: String, isAdd: Boolean): Boolean {
        // Without a current session there is nothing to update.
        val session = connection.currentSession() ?: return false
        // Component order decides which value is passed as inviter and which as invitee.
        val (inviter, invitee) = session
        val remote: FriendsRemote = connection.service
        return remote.respondToFriendRequest(inviter, invitee, channelId, isAdd)
    }
}

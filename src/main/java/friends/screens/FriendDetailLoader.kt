package friends.screens

import androidx.compose.runtime.MutableState
import app.remote.RemoteFriend
import app.sync.ConnectionCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the friend action selected by [action] on the IO dispatcher, then reloads the friend's data. */
suspend fun friendDetailLoader(
    friend: RemoteFriend,
    repository: ConnectionCounter,
    isLoading: MutableState<Boolean>,
    listsState: MutableState<List<RemoteFriend>>,
    action: Int,
) {
    // Codes: 0 and 1 set the friend flag on and off (accept, reject), 2 blocks, 3 and 4 both remove;
    // any other value, including negatives, unblocks.
    when (action) {
        0 -> withContext(Dispatchers.IO) {
            repository.setFriendFlag(friend.id, true)
        }

        1 -> withContext(Dispatchers.IO) {
            repository.setFriendFlag(friend.id, false)
        }

        2 -> withContext(Dispatchers.IO) {
            repository.blockFriend(friend.id)
        }

        3 -> withContext(Dispatchers.IO) {
            repository.removeFriend(friend.id)
        }

        4 -> withContext(Dispatchers.IO) {
            repository.removeFriend(friend.id)
        }

        else -> withContext(Dispatchers.IO) {
            repository.unblockFriend(friend.id)
        }
    }

    // Reload runs after every action, but is skipped if the action throws.
    fetchFriends(repository, isLoading, listsState)
}

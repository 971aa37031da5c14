package friends.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.remote.RemoteFriend
import app.sync.ConnectionCounter
import kotlinx.coroutines.CoroutineScope

/**
 * A row of the friends hub's requests (section 0), sent (1) or blocked (2) list: the friend with
 * that section's buttons (FriendsHubButtons cases 0, 2 and 3; case 1 is the friends list's).
 */
class SeriesItemContent(
    friends: Collection<*>,
    scope: CoroutineScope,
    repo: ConnectionCounter,
    isLoading: MutableState<*>,
    friendList: MutableState<*>,
    section: Int,
) : ItemSlotContent({ _, index ->
    val friend = friends.elementAt(index) as RemoteFriend
    val buttons = FriendsHubButtons(scope, repo, friend, isLoading, friendList, if (section == 0) 0 else section + 1)
    FriendRow(friend, null, buttons as @Composable () -> Unit)
})

/*
 * Shows the friend's bold title, letting a selected section label replace the friend's own name.
 */
package friends.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import app.remote.RemoteFriend

@Composable
internal fun FriendNameText(friend: RemoteFriend, nameOverride: State<FriendSectionItem?>) {
    // With no override and handle "abc", this shows "@abc". With no handle either, it falls back
    // to `name`.
    val label = nameOverride.value?.label ?: friend.handle?.let { "@$it" } ?: friend.name
    Text(label, fontWeight = FontWeight.Bold)
}

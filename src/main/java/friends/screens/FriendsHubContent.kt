/*
 * Lays out the friends hub screen: a full-width add-friend button sits above a body. The body
 * shows a spinner while isLoading is true, an empty-state message when friendList holds nothing,
 * and otherwise a lazy list. The list's items come from SeriesLazyColumnContent, which receives
 * the friend, request, suggestion and hidden lists together with the shared loading and list state
 * holders.
 */
package friends.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.RemoteFriend
import app.sync.ConnectionCounter
import app.ui.series.SeriesLazyColumnContent
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun FriendsHubContent(
    pad: PaddingValues,
    onClick: () -> Unit,
    friends: List<RemoteFriend>,
    coroutineScope: CoroutineScope,
    viewModel: ConnectionCounter,
    requests: List<RemoteFriend>,
    listContent: (RemoteFriend) -> Unit,
    suggestions: List<RemoteFriend>,
    hiddenItems: List<RemoteFriend>,
    isLoading: MutableState<Boolean>,
    friendList: MutableState<List<RemoteFriend>>,
) {
    // The pad insets are applied first and the 16dp horizontal padding second, so the two add up
    // on the left and right.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(pad)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(8.dp))

        // The button takes its colours from the theme's primary and onPrimary, and a tap only
        // forwards to onClick.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) { Text("Add Friend") }

        Spacer(Modifier.height(16.dp))

        // Lista principal con amigos.
        if (isLoading.value) {
            CenteredSpinner()
        } else {
            // Emptiness is judged from the friendList state, not from the friends parameter that
            // feeds the list below.
            if (friendList.value.isEmpty()) {
                EmptyState(
                    title = "Aún no tienes amigos",
                    subtitle = "Añade a alguien por su @usuario o su código de amigo para empezar a compartir tus listas."
                )
            } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = remember(friends, coroutineScope, viewModel, requests, listContent, suggestions, hiddenItems) {
                // listContent is cast to take Any? so it matches the builder's last parameter.
                SeriesLazyColumnContent(
                    friends,
                    requests,
                    suggestions,
                    hiddenItems,
                    coroutineScope,
                    viewModel,
                    isLoading,
                    friendList,
                    listContent as (Any?) -> Unit
                )
            }
        )
            }
        }
    }
}

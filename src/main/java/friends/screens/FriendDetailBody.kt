/*
 * Chooses one of five views for the friend detail body by checking its inputs in a fixed priority
 * order: the loading flag, then a null `listsState`, then an empty `lists`, then whether
 * `detailState` holds a selection. `detailState` is shared with the caller. Tapping a card writes
 * the chosen item into it, and on the next recomposition the picker is replaced by tabs for that
 * item's movies and series.
 */
package friends.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Movie
import app.model.Series
import app.remote.RemoteFriend
import app.sync.FriendLists

/**
 * Renders the body of a friend's detail page: spinner, load error, no-lists empty state,
 * section picker or the lists of the selected section.
 */
@Composable
internal fun FriendDetailBody(
    paddingValues: PaddingValues,
    lists: List<FriendSectionItem>,
    friend: RemoteFriend,
    onListClick: (Movie) -> Unit,
    onItemClick: (Series) -> Unit,
    isLoading: State<Boolean>,
    listsState: State<FriendLists?>,
    detailState: MutableState<FriendSectionItem?>,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart,
    ) {
        // The first matching branch wins. While `isLoading` is true the spinner shows even if
        // older lists exist, and a null `listsState` shows the error even when `lists` is
        // non-empty.
        when {
            isLoading.value -> CenteredSpinner()
            listsState.value == null -> EmptyState(
                title = "No se pudieron cargar las listas",
                subtitle = "Intént" + "a" + "lo de nuevo más tarde.",
            )

            lists.isEmpty() -> EmptyState(
                title = "${friend.name} no comparte listas",
                subtitle = "Cuando comparta sus Favoritos, su \"Ya la he visto\" o sus listas los verás aquí.",
            )

            else -> {
                // This function only ever sets `detailState`; it never clears it. So once an item
                // is selected, the picker stays hidden until the caller resets the state to null.
                val selectedKey = detailState.value
                if (selectedKey != null) {
                    SectionTabs(
                        movies = selectedKey.movies,
                        series = selectedKey.series,
                        onMovieClick = onListClick,
                        onSeriesClick = onItemClick,
                    )
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        lists.forEach { item ->
                            val select =
                                remember(item) { { detailState.value = item } }
                            SectionCard(
                                onClick = select,
                                icon = item.icon,
                                title = item.label,
                            )
                            // A spacer follows every card, including the last, so three cards
                            // leave three 12.dp gaps, 36.dp in total.
                            Spacer(Modifier.height(12.dp))
                        }
                    }
                }
            }
        }
    }
}

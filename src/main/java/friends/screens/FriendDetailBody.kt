package friends.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.RemoteFriend
import app.sync.FriendLists
import ui.SpacerHelper

/**
 * Renders the body of a friend's detail page: spinner, load error, no-lists empty state,
 * section picker or the lists of the selected section.
 */
@Composable
private fun FriendDetailBody(
    paddingValues: PaddingValues,
    lists: List<FriendSectionItem>,
    friend: RemoteFriend,
    onListClick: (FriendSectionItem?) -> Unit,
    onItemClick: (FriendSectionItem?) -> Unit,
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
        // Order matters: loading is tested first, so a null lists state during a load shows the
        // spinner rather than the error.
        when {
            isLoading.value -> centeredSpinner()
            // A null lists state means the load failed; an empty list is a separate, successful
            // case below.
            listsState.value == null -> emptyState(
                title = "No se pudieron cargar las listas",
                subtitle = "Intént" + "a" + "lo de nuevo más tarde.",
            )

            lists.isEmpty() -> emptyState(
                title = "${friend.name} no comparte listas",
                subtitle = "Cuando comparta sus Favoritos, su \"Ya la he visto\" o sus listas los verás aquí.",
            )

            else -> {
                val selectedKey = detailState.value
                // A selected section replaces the picker with its movie and series tabs; clearing
                // detailState returns to the picker.
                if (selectedKey != null) {
                    sectionTabs(
                        movieItems = selectedKey.movies,
                        seriesItems = selectedKey.series,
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
                            sectionCard(
                                onClick = select,
                                icon = item.icon,
                                label = item.label,
                            )
                            // Spacing follows every card, including the last one.
                            SpacerHelper.verticalSpace(12, Modifier)
                        }
                    }
                }
            }
        }
    }
}

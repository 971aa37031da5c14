/*
 * Holds one composable body per item kind, picked by a fixed case index, with the data each kind
 * needs passed in as an untyped capture. Case 0 draws a friend score donut, case 1 a favorites
 * dropdown entry, and any other index a clickable poster tile.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import app.account.ui.StateResetAction
import app.favorites.ui.FavoritesConstants
import app.model.FriendTitleRating
import app.ui.helpers.SpacerHelper
import friends.screens.PosterItem
import java.util.ArrayList

/**
 * The capture's type must match the case index: a friend rating list for 0, an update-state holder
 * for 1, and a poster list otherwise. A mismatch fails with a ClassCastException when the lambda
 * is invoked.
 */
class ItemContentLambda(private val caseIndex: Int, private val captured: Any) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                p1 as LazyItemScope
                p2 as Int
                // The second argument is the lazy-list index, so index 2 draws the third rating.
                FriendScoreDonut((captured as List<FriendTitleRating>)[p2])
            }
            1 -> {
                p1 as ColumnScope
                p2 as () -> Unit
                // Because remember is keyed on the passed callback, the click action is rebuilt
                // only when a different callback arrives, not on every recomposition.
                DropdownMenuItem(
                    text = FavoritesConstants.menuItemText,
                    onClick = remember(p2) { StateResetAction(p2, captured as MutableState<UpdateState>, 2) },
                )
            }
            else -> {
                p1 as LazyGridItemScope
                p2 as Int
                val item = (captured as ArrayList<PosterItem>)[p2]
                // The whole tile is clickable and runs the poster's own handler.
                Column(
                    modifier = Modifier.clickable(onClick = item.onClick),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Imagen del póster
                    Box(
                        modifier = SpacerHelper.withPadding(
                            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f),
                            padding = 8,
                        ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The box keeps width to height at 2:3, so a tile 120 wide gets a poster
                        // area 180 tall, and the image fills that area.
                        AsyncImage(
                            model = item.posterUrl,
                            contentDescription = item.name,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                    // Nombre
                    SpacerHelper.VerticalSpacer(height = 4, modifier = Modifier)
                    // The name is limited to a single line, so a long name does not make the tile
                    // taller.
                    Text(
                        text = item.name,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onBackground,
                        maxLines = 1,
                    )
                }
            }
        }
    }
}

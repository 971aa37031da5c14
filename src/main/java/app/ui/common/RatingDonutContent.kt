/*
 * Draws a grid of ten round vote buttons, values 1 to 5 in the first row and 6 to 10 in the
 * second. The button whose value equals the title's stored user rating is highlighted. Each
 * circle's click handler comes from RatingVoteAction, which receives the scope, session,
 * identifiers and the three mutable states together with that circle's value. Here selectedRating
 * and pendingVote are only passed along, not read. The value of signedIn decides whether the
 * notice text appears below the grid.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dortedor.lovercast.R
import kotlinx.coroutines.CoroutineScope
import app.model.TitleRating
import app.sync.SessionResolver

/**
 * Cuadrícula de votos del 1 al 10 en dos filas; muestra un aviso cuando hace falta iniciar sesión.
 */
@Composable
internal fun RatingDonutContent(
    ratingState: TitleRating,
    viewModel: CoroutineScope,
    session: SessionResolver,
    lovercastId: String,
    ratingId: String,
    selectedRating: MutableState<Int?>,
    pendingVote: MutableState<Boolean?>,
    signedIn: MutableState<Boolean>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The two fixed ranges produce the two rows, so changing them changes both the layout and
        // the set of values that can be voted.
        for (range in listOf(1..5, 6..10)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (rating in range) {
                    // The highlight follows ratingState.userRating, not selectedRating. For
                    // example, userRating 7 fills only the second circle of the second row, and
                    // null fills none.
                    val selected = ratingState.userRating == rating
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(
                                if (selected) RatingSelectedColor else Color.White.copy(alpha = 0.08f),
                                CircleShape,
                            )
                            .clickable(
                                onClick = remember(
                                    viewModel,
                                    session,
                                    lovercastId,
                                    ratingId,
                                    rating,
                                    selectedRating,
                                    pendingVote,
                                    signedIn,
                                ) {
                                    // remember is keyed on every argument plus rating, so each
                                    // circle keeps one handler across recompositions. It gets a
                                    // new handler only when one of these inputs changes.
                                    RatingVoteAction(
                                        viewModel,
                                        session,
                                        lovercastId,
                                        ratingId,
                                        rating,
                                        selectedRating,
                                        pendingVote,
                                        signedIn,
                                    )
                                },
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = rating.toString(),
                            color = if (selected) Color.Black else Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
        // The notice text is shown while signedIn.value is true and hidden when it is false.
        if (signedIn.value) {
            Text(
                text = stringResource(R.string.rating_sign_in_to_vote),
                color = Color(0xFFFFCC80),
                fontSize = 13.sp,
            )
        }
    }
}

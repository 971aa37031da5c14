/*
 * Draws the rating section of a title screen as circular score rings built with Compose. Every
 * ring goes through DonutArcs, which the IMDb, Filmaffinity, critics, friends and LoverCast
 * widgets feed with colour and sweep pairs. Each widget maps its score to a sweep and to one of
 * the three band colours. RatingBlock lays these out as equal-width columns, and FriendsRatingsRow
 * lists friends' scores. The LoverCast ring and the friends row fetch their data through the
 * injected LovercastPublicApi and keep it in composition state keyed by the title key.
 */
package app.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.LovercastPublicApi
import com.dortedor.lovercast.R
import kotlinx.coroutines.launch
import app.model.FriendTitleRating
import app.model.ReviewCounts
import app.model.TitleRating
import org.koin.compose.koinInject

/**
 * Band colours shared by every ring. Scores below 5 (or 40 and 50 on the percentage scales) use
 * colorLow, the middle band uses colorMid, and the rest use colorHigh.
 */
val colorHigh   = Color(0xFF4CAF50)
val colorMid    = Color(0xFFFFB300)
val colorLow    = Color(0xFFE53935)
val colorAccent = Color(0xFF1E2A3A)

val donutSize = 64.dp

/**
 * Draws each pair as a stroked arc that starts at the top (-90°) and runs clockwise by its sweep.
 * Arcs are painted in list order, so a later arc covers an earlier one where they overlap;
 * ProDonut relies on this. An empty list draws nothing. The canvas fills its parent, so the
 * caller's Box sets the ring size.
 */
@Composable
fun DonutArcs(arcs: List<Pair<Color, Float>>) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        arcs.forEach { (color, sweep) ->
            drawArc(
                color = color,
                startAngle = -90f,
                sweepAngle = sweep,
                useCenter = false,
                style = Stroke(4.dp.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * Shows one friend's score as a small ring with the friend's name below it. The score is read on a
 * 0–10 scale, so 7 gives a 252° sweep in the high colour.
 */
@Composable
fun FriendScoreDonut(friend: FriendTitleRating) {
    val color = when {
        friend.score < 5 -> colorLow
        friend.score < 7 -> colorMid
        else -> colorHigh
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
            DonutArcs(listOf(color to (friend.score / 10f * 360f).coerceIn(0f, 360f)))
            Text(
                text = friend.score.toString(),
                color = color,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The name is capped at 56dp and one line, so long names are cut with an ellipsis rather
        // than widening the row item.
        Text(
            text = friend.name,
            color = Color.White.copy(0.6f),
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.widthIn(max = 56.dp)
        )
    }
}

/**
 * Shows the LoverCast community score for titleKey and opens a dialog for voting or removing a
 * vote. Voting and removal each await the API call, then fetch the ratings again, so the ring
 * shows the server's numbers rather than a local guess.
 */
@Composable
fun LovercastDonut(titleKey: String, contentType: String, size: Float) {
    val publicApi = koinInject<LovercastPublicApi>()
    val scope     = rememberCoroutineScope()

    // These states are keyed on titleKey, so switching titles clears the old ratings and closes
    // any open dialog or picker.
    var ratings        by remember(titleKey) { mutableStateOf<TitleRating?>(null) }
    var showDialog     by remember(titleKey) { mutableStateOf(false) }
    var showVotePicker by remember(titleKey) { mutableStateOf(false) }

    // Restarts whenever titleKey changes. Until it completes, ratings stays null, which shows the
    // dash and an empty caption.
    LaunchedEffect(titleKey) {
        ratings = publicApi.getRatings(titleKey)
    }

    // A local copy so the later null checks smart-cast r.
    val r = ratings
    // The community average is shown only from two votes upward. Below that, the user's own vote
    // is shown, doubled from its 1–5 scale to 0–10, so a vote of 4 displays as "8,0".
    val hasVotes = (r?.votes ?: 0) >= 2
    val displayScore: Double? = when {
        r == null -> null
        hasVotes -> r.avg
        r.myScore != null -> r.myScore * 2.0
        else -> null
    }

    val color = when {
        displayScore == null -> Color.White.copy(0.3f)
        displayScore < 5.0 -> colorLow
        displayScore < 7.0 -> colorMid
        else -> colorHigh
    }
    // Maps 0–10 onto 0–360°, clamped. For example, an average of 7.5 gives 270°.
    val sweep = if (displayScore != null) (displayScore / 10.0 * 360.0).toFloat().coerceIn(0f, 360f) else 0f

    val caption = when {
        r == null -> ""
        hasVotes -> formatVotes(r.votes)
        r.myScore != null -> stringResource(R.string.rating_your_vote)
        else -> stringResource(R.string.rating_be_first)
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Clicks are ignored until ratings have loaded. Each opening also resets the vote picker,
        // so the dialog always starts on the "Votar" button.
        Box(
            Modifier.size(donutSize).clickable(enabled = r != null) {
                showVotePicker = false
                showDialog = true
            },
            contentAlignment = Alignment.Center
        ) {
            DonutArcs(if (displayScore != null) listOf(color to sweep) else emptyList())
            // Formats one decimal and swaps the point for a comma, so 6.25 is shown as "6,3" or
            // "6,2" depending on the formatter's rounding.
            Text(
                text = if (displayScore != null) "%.1f".format(displayScore).replace('.', ',') else "—",
                color = color,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text(caption, color = Color.White.copy(0.6f), fontSize = 12.sp)
    }

    if (showDialog && r != null) {
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                if (r.myScore != null) {
                    // Offered only when the user has already voted. The dialog closes after the
                    // refreshed ratings arrive, not when the button is tapped.
                    TextButton(onClick = {
                        scope.launch {
                            publicApi.removeVote(titleKey)
                            ratings = publicApi.getRatings(titleKey)
                            showDialog = false
                        }
                    }) {
                        Text("Quitar voto", color = Color.White.copy(0.8f))
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) {
                    Text("Cerrar", color = Color(0xFFFF5252))
                }
            },
            title = { Text("LoverCast Rating", color = Color.White, fontWeight = FontWeight.Bold) },
            text = {
                val scoreColor = when {
                    // The colour is always worked out from avg, even when too few votes exist to
                    // show it.
                    r.avg < 5.0 -> colorLow
                    r.avg < 7.0 -> colorMid
                    else -> colorHigh
                }
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        if (hasVotes) "%.1f / 10".format(r.avg).replace('.', ',') else "—",
                        color = scoreColor,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    if (hasVotes) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            // Five dots, with round(avg / 2) of them filled. An avg of 7.3 gives
                            // round(3.65) = 4. kotlin.math.round rounds halves to even, so an avg
                            // of 5.0 gives round(2.5) = 2.
                            repeat(5) { i ->
                                val filled = i < kotlin.math.round(r.avg / 2).toInt()
                                Canvas(Modifier.size(16.dp)) {
                                    drawCircle(
                                        color = if (filled) colorLow else Color.White.copy(0.25f)
                                    )
                                }
                            }
                        }
                        Text(
                            when {
                                // Whole division truncates, so 1,999 votes read "1K votos" and
                                // 2,500,000 read "2M votos".
                                r.votes >= 1_000_000 -> "${r.votes / 1_000_000}M votos"
                                r.votes >= 1_000 -> "${r.votes / 1_000}K votos"
                                else -> "${r.votes} votos"
                            },
                            color = Color.White.copy(0.6f),
                            fontSize = 13.sp
                        )
                    } else if (r.myScore != null) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            Canvas(Modifier.size(12.dp)) {
                                drawCircle(color = colorLow)
                            }
                            // myScore is shown here on its raw 1–5 scale, unlike the doubled value
                            // on the ring.
                            Text("Tu voto: ${r.myScore}/5", color = Color.White.copy(0.9f), fontSize = 13.sp)
                        }
                    } else {
                        Text("Sé de los primeros en votar en LoverCast", color = Color.White.copy(0.6f), fontSize = 13.sp)
                    }
                    if (showVotePicker) {
                        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            (1..5).forEach { score ->
                                TextButton(onClick = {
                                    scope.launch {
                                        // Sends the chosen 1–5 score with the content type,
                                        // fetches fresh ratings, then closes both the picker and
                                        // the dialog.
                                        publicApi.vote(titleKey, contentType, score)
                                        ratings = publicApi.getRatings(titleKey)
                                        showVotePicker = false
                                        showDialog = false
                                    }
                                }) {
                                    Text(score.toString(), color = Color.White)
                                }
                            }
                        }
                    } else {
                        TextButton(onClick = { showVotePicker = true }) {
                            Text("Votar", color = colorHigh)
                        }
                    }
                }
            }
        )
    }
}

/**
 * Shows critic review counts as stacked arcs with the critic score in the middle.
 */
@Composable
fun ProDonut(reviews: ReviewCounts?, size: Float) {
    // The divisor is at least 1, so a missing or zero total never divides by zero.
    val total = reviews?.total?.takeIf { it >= 1 } ?: 1
    // The sweeps are cumulative and largest first: all reviews, then positive plus neutral, then
    // positive only. Each narrower arc paints over the one before it. With 6 positive, 2 neutral,
    // 2 negative and a total of 10, the sweeps are 360°, 288° and 216°. That shows positive for
    // the first 216°, neutral up to 288° and negative for the rest.
    val segments = reviews?.let {
        listOf(
            colorLow  to ((it.positive + it.neutral + it.negative) * 360f / total),
            colorMid  to ((it.positive + it.neutral) * 360f / total),
            colorHigh to (it.positive * 360f / total)
        )
    } ?: emptyList()

    val criticScore = reviews?.criticScore
    // The critic score uses a 0–100 scale: below 40 is low, 40 to 60 inclusive is mid, and above
    // 60 is high.
    val criticColor = when {
        criticScore == null -> Color.White.copy(0.3f)
        criticScore >= 40 -> if (criticScore <= 60) colorMid else colorHigh
        else -> colorLow
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Box(Modifier.size(donutSize), contentAlignment = Alignment.Center) {
            DonutArcs(segments)
            Text(
                text = criticScore?.toString() ?: "—",
                color = criticColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text("${reviews?.total ?: 0} críticas", color = Color.White.copy(0.6f), fontSize = 12.sp)
    }
}

/**
 * Builds the whole ratings area. An optional warning banner comes first, then a row of
 * equal-weight columns.
 */
@Composable
fun RatingBlock(
    imdbScore:        Double?,
    imdbVotes:        Int?,
    faScore:          Double?,
    faVotes:          Int?,
    criticReviews:    ReviewCounts?,
    faUnavailable:    Boolean,
    lovercastRating:  Int?,
    faUrl:            String? = null,
    tmdbType:         String = "movie",
) {
    // When Filmaffinity is flagged unavailable, this banner appears, and the Filmaffinity and
    // critics columns below get null, so they show dashes.
    if (faUnavailable) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(Color(0xFF2C1B00), RoundedCornerShape(8.dp))
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("⚠️", fontSize = 14.sp)
            Text(stringResource(R.string.rating_fa_unavailable), color = Color(0xFFFFCC80), fontSize = 13.sp)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The LoverCast column appears only for a non-blank faUrl, which also serves as its title
        // key. So the row has either three or four columns.
        if (faUrl != null && faUrl.isNotBlank()) {
            RatingColumn("LoverCast", modifier = Modifier.weight(1f)) {
                LovercastDonut(titleKey = faUrl, contentType = tmdbType, size = 64f)
            }
        }
        RatingColumn("IMDb", modifier = Modifier.weight(1f)) {
            // lovercastRating is passed as popularity, which ScoreDonut shows only when imdbScore
            // is null.
            ScoreDonut(imdbScore, imdbVotes, lovercastRating)
        }
        RatingColumn("Filmaffinity", modifier = Modifier.weight(1f)) {
            ScoreDonut(if (faUnavailable) null else faScore, faVotes)
        }
        RatingColumn(stringResource(R.string.rating_column_critics), modifier = Modifier.weight(1f)) {
            ProDonut(if (faUnavailable) null else criticReviews, 64f)
        }
    }
}

/**
 * Wraps one rating widget under a centred title that shares the row width through the caller's
 * modifier.
 */
@Composable
fun RatingColumn(
    title: String,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Steps the font down from 13sp to 9sp in 0.5sp steps until the title fits on one line.
        Text(
            title,
            color = Color.White.copy(0.7f),
            autoSize = TextAutoSize.StepBased(9.sp, 13.sp, 0.5.sp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
        content()
    }
}

/**
 * Shows a 0–10 score, or, only when the score is null, a 0–100 popularity value. With neither, it
 * shows an empty ring and a dash.
 */
@Composable
fun ScoreDonut(score: Double?, votes: Int?, popularity: Int? = null, size: Float = 64f) {
    val displayScore = score
    val hasScore = displayScore != null
    val showAsPercentage = displayScore == null && popularity != null

    val color = when {
        displayScore == null -> Color.White.copy(0.3f)
        displayScore < 5.0 -> colorLow
        displayScore < 7.0 -> colorMid
        else -> colorHigh
    }
    // Popularity uses its own bands: below 50 is low, below 70 is mid, and 70 or more is high.
    val popularityColor = when {
        popularity == null -> Color.White.copy(0.3f)
        popularity < 50 -> colorLow
        popularity < 70 -> colorMid
        else -> colorHigh
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Box(modifier = Modifier.size(donutSize), contentAlignment = Alignment.Center) {
            DonutArcs(if (displayScore != null) {
                val sweep = (displayScore / 10.0 * 360.0).toFloat().coerceIn(0f, 360f)
                // Popularity maps 0–100 onto 0–360°. For example, 65 gives 234° in the mid colour.
                listOf(color to sweep)
            } else if (showAsPercentage) listOf(popularityColor to (popularity!! / 100.0 * 360.0).toFloat().coerceIn(0f, 360f)) else emptyList())
            Text(
                text = if (showAsPercentage) popularity.toString() else if (hasScore) "%.1f".format(displayScore).replace('.', ',') else "—",
                color = if (showAsPercentage) popularityColor else color,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // When popularity stands in for the score, the votes caption is replaced by the popularity
        // label.
        Text(
            text = if (showAsPercentage) stringResource(R.string.rating_popularity) else formatVotes(votes),
            color = Color.White.copy(0.6f),
            fontSize = 12.sp
        )
    }
}

/**
 * Composable only because it reads string resources. Null counts as 0, and the value is truncated
 * to whole thousands or millions, so 2,345,678 uses the millions string with 2. Counts under 1,000
 * go through the plural resource, so 1 and other numbers can word differently.
 */
@Composable
fun formatVotes(v: Int?): String {
    val n = v ?: 0
    return when {
        n >= 1_000_000 -> stringResource(R.string.rating_votes_millions, n / 1_000_000)
        n >= 1_000 -> stringResource(R.string.rating_votes_thousands, n / 1_000)
        else -> pluralStringResource(R.plurals.rating_votes, n, n)
    }
}

@Composable
fun FriendsRatingsRow(titleKey: String) {
    val publicApi = koinInject<LovercastPublicApi>()
    // Starts as an empty list and loads again when titleKey changes.
    val friendRatings by produceState(initialValue = emptyList<FriendTitleRating>(), titleKey) {
        value = publicApi.titleFriends(titleKey)
    }
    // Nothing is drawn while loading or when no friend has rated the title, so the section takes
    // no space in either case.
    if (friendRatings.isEmpty()) return
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A thin bar in the theme's primary colour, drawn before the heading.
            Box(Modifier.width(3.dp).height(18.dp).background(MaterialTheme.colorScheme.primary, RoundedCornerShape(2.dp)))
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.rating_your_friends), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = AppFonts.heading)
        }
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Each friend gets one FriendScoreDonut, in the order the API returned them.
            items(friendRatings) { FriendScoreDonut(it) }
        }
    }
}

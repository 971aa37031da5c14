/*
 * The poster grid and hidden-channel row bodies of app.ui.movies.ItemContentLambda, moved out of
 * it whole: they call accentColor and PosterPlaceholderColor, which the tree does not hold, and
 * HiddenChannelRowContent, HiddenChannelsController and the reorder library's app.ui.reorder.a/k1_2,
 * which are not in the build. No built file creates these bodies. Not built: see README.
 */
package app.ui.movies

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Movie
import app.model.MovieProgress
import app.ui.channels.HiddenChannelRowContent
import app.ui.settings.HiddenChannelItem
import app.ui.settings.HiddenChannelsController
import app.ui.reorder.a
import app.ui.reorder.k1_2
import coil.compose.AsyncImage
import com.dortedor.lovercast.R
import friends.model.FriendsHubModel
import friends.screens.FriendRowActions
import friends.screens.FriendsHubButtons
import app.remote.RemoteFriend
import vd.a0_2

/**
 * Two lazy item bodies that read the same values (items, feedback, onClick, onPlay, favorites,
 * progressMap) but cast them to different types. gridItem draws one movie's poster tile and
 * itemsRow draws one hidden channel's row, so a value of the wrong type for the body in use throws
 * ClassCastException at its cast.
 */
class ItemContentLambdaOtherKinds {
    /**
     * combinedClickable, which gives the tile both a tap and a long press, needs this opt-in to
     * ExperimentalFoundationApi.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun gridItem(scope: LazyGridItemScope, index: Int) {
            // index must lie within items, and that entry must be a Movie, or this line throws.
            val movie = items[index] as Movie
            // The tile is held to 2:3 and clipped to 8 dp corners before anything is drawn, so the
            // poster, both badges and the progress bar share one rounded outline. A long press
            // plays the LongPress haptic first and then passes the movie to onClick; a plain tap
            // passes it to onPlay.
            Box(
                modifier = Modifier
                    .aspectRatio(2f / 3f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(PosterPlaceholderColor)
                    .combinedClickable(
                        onLongClick = {
                            (feedback as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                            (onClick as (Movie) -> Unit).invoke(movie)
                        },
                        onClick = { (onPlay as (Movie) -> Unit).invoke(movie) }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Crop fills the whole tile and trims whatever part of a poster does not fit 2:3;
                // the placeholder colour behind it shows wherever no image is drawn.
                AsyncImage(
                    model = movie.posterUrl,
                    contentDescription = movie.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // 收藏角标（左上）
                if ((favorites as HashSet<String>).contains(movie.id)) {
                    // Drawn only for ids in favorites: 28 dp inside 6 dp padding, tinted with the
                    // accent, with a description from resources for screen readers.
                    androidx.compose.material3.Icon(
                        imageVector = Icons.Filled.Favorite,
                        contentDescription = stringResource(R.string.vod_cd_favorite),
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(6.dp)
                            .size(28.dp),
                        tint = accentColor()
                    )
                }
                // 评分角标（右上，rating 可解析且 > 0 才显示）
                val rating = movie.rating.toDoubleOrNull()
                // The rating is text, so "7.46" parses to 7.46, while "N/A" gives null and "0"
                // gives 0.0; neither of those two draws a badge.
                if (rating != null && rating > 0.0) {
                    // A whole value drops its decimals, so 8.0 shows as 8. Any other value keeps
                    // one rounded decimal, so 7.46 shows as 7.5, written with the default locale's
                    // decimal separator.
                    val txt = if (rating == rating.toLong().toDouble()) "${rating.toLong()}" else "%.1f".format(rating)
                    // The badge is at least 22 by 22 dp with only 3 dp of side padding, so a
                    // single digit sits centred while longer text such as 7.5 widens it.
                    androidx.compose.foundation.layout.Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(6.dp)
                            .background(accentColor(), RoundedCornerShape(4.dp))
                            .defaultMinSize(minWidth = 22.dp, minHeight = 22.dp)
                            .padding(horizontal = 3.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        androidx.compose.material3.Text(
                            txt,
                            color = Color.Black,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // 观看进度（底部）
                val progress = (progressMap.value as Map<String, MovieProgress>)[movie.id]
                // Progress is looked up by movie id. A movie with no entry, or with progressMs 0
                // and not completed, draws no bar.
                if (progress != null && (progress.progressMs > 0 || progress.isCompleted)) {
                    // Completion wins over the stored fraction, so a completed movie shows a full
                    // bar whatever progressFraction holds.
                    val fraction = if (progress.isCompleted) 1f else progress.progressFraction
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(Color.White.copy(alpha = 0.2f))
                    ) {
                        // The inner box takes fraction of the 8 dp track's width and all of its
                        // height, so 0.25 colours the left quarter in the accent over the
                        // translucent white.
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(fraction)
                                .background(accentColor())
                        )
                    }
                }
        }
    }

    // HiddenChannelItem 列表行
    @Composable
    fun itemsRow(scope: LazyItemScope, index: Int) {
        // The entry at index must be a HiddenChannelItem, or the cast throws.
        val opt = items[index] as HiddenChannelItem
        // The channel's id and feedback, cast to k1_2, go to a together with fixed null and false
        // arguments; the row's content is the lambda that follows.
        scope.a(feedback as k1_2, opt.channel.id, null, false, null) {
            // In this body, onClick, onPlay and progressMap must be MutableState values and
            // favorites a HiddenChannelsController; any other type throws at these casts.
            HiddenChannelRowContent(
                opt,
                onClick as MutableState<*>,
                onPlay as MutableState<*>,
                favorites as HiddenChannelsController,
                progressMap as MutableState<*>
            )
        }
    }

}

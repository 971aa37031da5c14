/*
 * Draws one page of the program guide pager for the channel at a given index: a header with the
 * channel's logo and name, then a spinner, a no-data message or a scrolling program list. The
 * class only holds state passed in from outside. A long press on the header writes the chosen
 * channel into selectedChannel. The list builder receives the selection and focus holders and the
 * now and progress states. Programs are looked up by channel id, so a channel with no entry in the
 * map shows the spinner. Each time the page or its data changes, an effect scrolls the list to the
 * program currently airing.
 */
package app.ui.player

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Channel2
import coil.compose.AsyncImage
import com.dortedor.lovercast.R

/** Contenido de UNA página del HorizontalPager: header del canal + su lista de
 *  programas. */
class EpgPageContent(
    private val pages: List<Channel2>,
    private val programsByChannel: Map<String, List<EpgProgram>>,
    private val haptics: HapticFeedback,
    private val nowState: androidx.compose.runtime.State<Long>,
    private val progressState: androidx.compose.runtime.State<Long>,
    private val selectedChannel: androidx.compose.runtime.MutableState<Channel2?>,
    private val focusedProgram: androidx.compose.runtime.MutableState<EpgProgram?>,
) {
    /**
     * The page index must be a valid index into pages, because it is read with the index operator.
     */
    @Composable
    fun PagerScope.invoke(page: Int) {
        val channel = pages[page]
        // A null result is treated as still loading, and an empty list as having no guide data;
        // the effect and the when block below both rely on this split.
        val programs = programsByChannel[channel.id]
        // The scroll position is remembered for this page's composition, and only the effect below
        // moves it.
        val listState = rememberLazyListState()

        // Al cambiar de página (o cuando llegan datos), nos llevamos al programa
        // en emisión (o al siguiente si no hay ninguno en curso).
        androidx.compose.runtime.LaunchedEffect(channel.id, programs) {
            // While the data is still null the effect does nothing; programs is a key, so the
            // effect runs again when the list arrives.
            val list = programs ?: return@LaunchedEffect
            // Dividing milliseconds by 1000 gives seconds, the unit that the comparison with
            // startTime and endTime uses here.
            val now = System.currentTimeMillis() / 1000
            // The airing window includes its start and excludes its end. For example, if a program
            // runs from 100 to 200 and now is 200, it does not match; a program starting at 200
            // would be picked by the fallback below.
            val idx = list.indexOfFirst { it.startTime <= now && now < it.endTime }
            // If no program is airing, the first program that has not started yet is used. If
            // every program has already ended, indexOfFirst returns -1 and coerceAtLeast turns it
            // into 0, the top of the list.
            val target = if (idx >= 0) idx
            else list.indexOfFirst { it.startTime >= now }.coerceAtLeast(0)
            // An empty list skips the scroll, even though target would be 0.
            if (list.isNotEmpty()) listState.scrollToItem(target)
        }

        // The clip comes before the background, so the background follows the rounded corners.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(16.dp))
                .background(scheduledColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header del canal: una pulsación larga selecciona el canal.
            val headerInteraction = remember { MutableInteractionSource() }
            // combinedClickable needs an onClick, so it is left empty and only the long press
            // acts. The null indication means no visual feedback is shown on press.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(
                        interactionSource = headerInteraction,
                        indication = null,
                        onLongClick = {
                            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            selectedChannel.value = channel
                        },
                        onClick = {},
                    )
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Fit scaling keeps the whole logo inside the 56 dp box, and the faint background
                // fills any area the logo leaves uncovered.
                AsyncImage(
                    model = channel.logoUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color.White.copy(alpha = 0.07f)),
                    contentScale = ContentScale.Fit,
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the name all the width left after the logo, so long names wrap
                // to two lines and then end with an ellipsis.
                Text(
                    text = channel.name,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            HorizontalDivider(color = Color.White.copy(alpha = 0.08f))

            // The null branch must come before isEmpty so that the smart cast makes programs
            // non-null in the later branches.
            when {
                programs == null -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(28.dp),
                            color = primaryColor(),
                        )
                    }
                }
                programs.isEmpty() -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            stringResource(R.string.epg_no_data),
                            color = Color.White.copy(alpha = 0.4f),
                            fontSize = 14.sp,
                        )
                    }
                }
                else -> {
                    // This second-resolution value is a key of the remember below, so the item
                    // content is rebuilt whenever a recomposition happens in a new second.
                    val now = System.currentTimeMillis() / 1000
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 16.dp),
                        content = remember(programs, now, nowState, channel, progressState, haptics) {
                            // The cached content lambda is rebuilt when any of the listed keys
                            // changes.
                            epgItemsContent(
                                programs,
                                now,
                                channel,
                                haptics,
                                nowState,
                                progressState,
                                focusedProgram,
                                selectedChannel,
                            )
                        },
                    )
                }
            }
        }
    }
}

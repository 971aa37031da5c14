/*
 * Wraps many small one-argument functions in one class, with the branch fixed at construction by
 * caseIndex. Each call casts its argument to the type that branch expects, then returns something
 * derived from it: a grid span, an id, a composite string key, or Unit after drawing or setting
 * fields. A wrong argument type makes the cast throw ClassCastException.
 */
package ui.genres

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import com.google.android.gms.cast.MediaTrack

// Small lambda bodies, selected by caseIndex
class GenresLambdaDispatcher(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any index outside 0 to 28 reaches the last branch, which returns the argument unchanged
        // if it is a String and throws otherwise.
        return when (caseIndex) {
            // maxLineSpan makes the item fill a whole grid row whatever the column count; with 3
            // columns it covers all 3.
            0 -> GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            // Cases 1, 2, 3, 7, 9 and 12 return a Movie or Series id, and cases 21, 24, 25 and 27
            // return a Channel or LiveCategory id.
            1 -> (p1 as app.model.Movie).id
            2 -> (p1 as app.model.Series).id
            3 -> (p1 as app.model.Movie).id
            4 -> j2.a_2(p1 as i2.c_2)
            5 -> {
                val builder = p1 as i9.b_2
                val config = builder.b as j9.b_2
                val list = config.b
                val set = config.a
                builder.a(i9.g_2.n, j9.d_2(builder, list, set, null))
                builder.a(i9.g_2.o, j9.e_2(builder, list, set, null))
                Unit
            }
            6 -> (p1 as j9.a_2).a.toString()
            7 -> (p1 as app.model.Movie).id
            8 -> {
                p1 as app.model.Movie
                Unit
            }
            9 -> (p1 as app.model.Movie).id
            10 -> {
                val member = p1 as app.model.CastMember
                // Name and character are joined with an underscore, so name X and character Y give
                // X_Y, and one actor in two roles yields two different strings.
                StringBuilder().append(member.name).append('_').append(member.character).toString()
            }
            11 -> (p1 as app.model.VideoItem).youtubeKey
            12 -> (p1 as app.model.Movie).id
            13 -> {
                val builder = p1 as ue.i_2
                builder.b = true
                Unit
            }
            14 -> {
                val builder = p1 as ue.i_2
                builder.b = true
                builder.a = false
                Unit
            }
            15 -> {
                val track = p1 as MediaTrack
                val trackId = track.j
                val language = track.k
                // A null in the third or fourth slot becomes an empty string, so values a, b,
                // null, null produce a:b::.
                val str = track.o ?: ""
                val str2 = track.n
                StringBuilder().apply {
                    append(trackId)
                    append(':')
                    append(language)
                    append(':')
                    append(str)
                    append(':')
                    append(str2 ?: "")
                }.toString()
            }
            16 -> (p1 as app.ui.player.CastRouteItem).routeId
            17 -> {
                val pair = p1 as Pair<*, *>
                val channel = pair.first as model.Channel
                val entry = pair.second as app.model.EpgEntry
                // Joins the channel id and the entry start timestamp, so 7 and 1700 give 7_1700,
                // and programmes on one channel differ by start time.
                StringBuilder().apply {
                    append(channel.id)
                    append('_')
                    append(entry.startTimestamp)
                }.toString()
            }
            18 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            19 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            20 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            21 -> {
                val channel = p1 as model.Channel
                channel.id
            }
            22 -> {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            23 -> {
                // Draws the content, then a red diagonal stroke across it
                val scope = p1 as ContentDrawScope
                // Content is drawn first so that the line is painted on top of it.
                scope.drawContent()
                // On a 100×50 area the line runs from (20,40) to (80,10), rising from left to
                // right.
                val start = Offset(scope.size.width * 0.2f, scope.size.height * 0.8f)
                val end = Offset(scope.size.width * 0.8f, scope.size.height * 0.2f)
                // The 3dp width is converted with the scope's density, so the stroke has the same
                // physical thickness on every screen.
                scope.drawLine(Color.Red, start, end, scope.run { 3.dp.toPx() })
                Unit
            }
            24 -> {
                val channel = p1 as model.Channel
                channel.id
            }
            25 -> (p1 as app.model.LiveCategory).id
            26 -> {
                p1 as PlayerView
                Unit
            }
            27 -> (p1 as app.model.LiveCategory).id
            28 -> {
                val builder = p1 as ue.i_2
                builder.a = true
                Unit
            }
            else -> p1 as String
        }
    }
}

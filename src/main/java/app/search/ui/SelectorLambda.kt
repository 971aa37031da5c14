/*
 * Maps one argument to a result by a mode fixed at construction. Most modes derive a key from a
 * model object, such as a movie, series, channel or recording id, and serve as item-key selectors,
 * as in the movie and series rows built with modes 2 and 3. Other modes draw over content, return
 * an iterator, echo or null-test the argument, or build a content transition. Each branch casts
 * the argument to the type it expects, so a mismatched argument throws ClassCastException.
 */
package app.search.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.togetherWith
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp
import app.model.CastMember
import app.model.Channel2
import app.model.LiveCategory
import app.model.Movie
import app.model.Series
import app.model.VideoItem
import app.download.OfflineDownloadItem
import app.catalog.CategoryVisibility
import app.catalog.ChannelVisibility
import app.video.PlayerTrackChoice
import app.recording2.Recording
import app.remote.RemoteScheduledRecording
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module

class SelectorLambda(
    val id: Int
) : (Any?) -> Any? {
    /**
     * The parameter id shadows the property: this.id is the mode, and the bare id is the argument.
     */
    override fun invoke(id: Any?): Any? {
        when (this.id) {
            1 -> {
                val d = id as Channel2
                return d.id
            }

            2 -> {
                val r = id as Movie
                return r.id
            }

            3 -> {
                val o = id as Series
                return o.id
            }

            4 -> {
                val o = id as Series
                return o.id
            }

            5 -> {
                val o = id as Series
                return o.id
            }

            6 -> {
                val t = id as CastMember
                // A cast member named A playing B gives A_B, so the same person in two roles gets
                // two keys.
                return "${t.name}_${t.character}"
            }

            7 -> {
                val d = id as VideoItem
                return d.youtubeKey
            }

            8 -> {
                val o = id as Series
                return o.id
            }

            9 -> {
                val k = id as OfflineDownloadItem
                return k.id
            }

            10 -> {
                val v = id as CategoryVisibility
                return v.category.categoryId
            }

            11 -> {
                val u = id as ChannelVisibility
                return u.channel.id
            }

            12 -> {
                val t = id as LiveCategory
                return t.categoryId
            }

            // Modes 13 and 14 only check the argument's type and return Unit.
            13 -> {
                id as Boolean
                return Unit
            }

            14 -> {
                id as String
                return Unit
            }

            15 -> {
                val u = id as RemoteScheduledRecording
                // The prefixes keep remote and local keys apart: a remote id 5 gives tv_5 and a
                // local recordingId 5 gives loc_5.
                return "tv_${u.id}"
            }

            16 -> {
                val h = id as Recording
                return "loc_${h.recordingId}"
            }

            17 -> {
                val contentDraw = id as ContentDrawScope
                // Content is drawn first, so the red 3dp line lands on top of it; on a 100 by 50
                // area it runs from (20, 40) to (80, 10).
                contentDraw.drawContent()
                val w = contentDraw.size
                contentDraw.drawLine(
                    Color.Red,
                    Offset(w.width * 0.2f, w.height * 0.8f),
                    Offset(w.width * 0.8f, w.height * 0.2f),
                    strokeWidth = with(contentDraw) { 3.dp.toPx() }
                )
                return Unit
            }

            20 -> {
                return (id as Sequence<*>).iterator()
            }

            21 -> {
                return id
            }

            22 -> {
                // Returns true only for a null argument.
                return id == null
            }

            24 -> {
                val contentDraw = id as ContentDrawScope
                contentDraw.drawContent()
                val w = contentDraw.size
                contentDraw.drawLine(
                    Color.Red,
                    Offset(w.width * 0.2f, w.height * 0.8f),
                    Offset(w.width * 0.8f, w.height * 0.2f),
                    strokeWidth = with(contentDraw) { 3.dp.toPx() }
                )
                return Unit
            }

            25 -> {
                val trackId = id as PlayerTrackChoice
                return trackId.id
            }

            26 -> {
                val trackId = id as PlayerTrackChoice
                return trackId.id
            }

            27 -> {
                id as Pair<*, *>
                val first = id.first as String
                val second = id.second
                // The pair (lang, en) gives lang=en, while (lang, null) gives lang, and a first
                // element that isn't a String throws.
                return if (second != null) "$first=$second" else first
            }

            // Modes 0, 18, 19, 23 and 28 stand in SelectorLambdaOtherKinds.kt.
            else -> {
                // Every unlisted mode lands here and answers with no enter and no exit animation,
                // so the content swaps at once.
                id as AnimatedContentTransitionScope<*>
                return EnterTransition.None togetherWith ExitTransition.None
            }
        }
    }
}

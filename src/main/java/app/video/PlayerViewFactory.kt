/*
 * Builds or refreshes a PlayerView for the given player: with mode 0 it creates a view from a
 * Context, otherwise it reconfigures an existing view, and both paths go through configure so the
 * view ends up with the same settings.
 */
package app.video

import android.content.Context
import android.util.TypedValue
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView

internal class PlayerViewFactory(
    private val player: ExoPlayer,
    private val layout: ButtonLabelContent.LayoutValues,
    private val textSize: Float,
    private val captionStyle: CaptionStyleCompat,
    private val bottomOffset: Float,
    private val mode: Int, // 0 = factory(context), otherwise = update(view)
) : (Any?) -> Any? {
    /**
     * The argument is cast without a check, so mode 0 needs a Context and any other mode a
     * PlayerView; only mode 0 returns the view, otherwise Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val pv = PlayerView(p1 as Context)
                configure(pv)
                return pv
            }

            else -> {
                val pv = p1 as PlayerView
                configure(pv)
            }
        }
        return Unit
    }

    fun configure(pv: PlayerView) {
        pv.player = player
        pv.useController = false
        pv.resizeMode = layout.resizeMode
        pv.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        pv.subtitleView?.setStyle(captionStyle)
        pv.subtitleView?.apply {
            setBottomPaddingFraction(0.08f)
            // Applied immediately and once more from the view's message queue.
            applySubtitlePosition(this, pv, bottomOffset)
            post { applySubtitlePosition(this, pv, bottomOffset) }
        }
    }
}

/*
 * Acts as one function whose behavior is chosen by variant: 0 to 5 cast the argument to
 * DetailUiState or SeriesDetailUiState and return a copy with one detail list set to items and one
 * loading flag cleared, 6 draws a ring of colored arcs on a DrawScope, and any other value adds
 * items to a LazyListScope.
 */
package app.catalog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.common.ItemContentLambda
import app.ui.common.RatingComponents
import ui.catalog.ListGetLambda

class ItemListLambda(
    private val items: List<Any?>,
    private val variant: Int,
) : (Any?) -> Any? {
    /**
     * If detail is null, the copy keeps it null but still clears the loading flag.
     */
    override fun invoke(it: Any?): Any? = when (variant) {
        0 -> { val s = it as DetailUiState; s.copy(detail = s.detail?.copy(cast = items), isVideosLoading = false) }
        1 -> { val s = it as DetailUiState; s.copy(detail = s.detail?.copy(videos = items), isRecommendationsLoading = false) }
        2 -> { val s = it as SeriesDetailUiState; s.copy(detail = s.detail?.copy(seasons = items), isSeasonsLoading = false) }
        3 -> { val s = it as SeriesDetailUiState; s.copy(detail = s.detail?.copy(videos = items), isVideosLoading = false) }
        4 -> { val s = it as SeriesDetailUiState; s.copy(detail = s.detail?.copy(cast = items), isCastLoading = false) }
        5 -> { val s = it as SeriesDetailUiState; s.copy(detail = s.detail?.copy(recommendations = items), isRecommendationsLoading = false) }
        6 -> {
            val scope = it as DrawScope
            // The stroke is 15% of the smaller side, so a 100×80 area gives a 12-pixel stroke.
            val strokeWidth = scope.size.minDimension * 0.15f
            val style = Stroke(width = strokeWidth, cap = StrokeCap.Butt)
            val halfStroke = strokeWidth / 2f
            // Shrinking by one stroke width and offsetting by half of it keeps the stroke inside
            // the bounds: a 100×80 area draws 88×68 at (6,6).
            val drawSize = Size(scope.size.width - strokeWidth, scope.size.height - strokeWidth)
            val topLeft = Offset(halfStroke, halfStroke)
            // Anillo de fondo y, encima, un arco por cada par (color, ángulo)
            scope.drawArc(RatingComponents.colorAccent, -90f, 360f, false, topLeft, drawSize, style = style)
            // Arcs start at -90°, the top of the ring; sweeps of 90 then 180 cover -90 to 0, then
            // 0 to 180.
            var startAngle = -90f
            (items as List<Pair<Color, Float>>).forEach { (color, sweep) ->
                scope.drawArc(color, startAngle, sweep, false, topLeft, drawSize, style = style)
                startAngle += sweep
            }
        }
        else -> (it as LazyListScope).items(items.size, null, ListGetLambda(items, 19), ItemContentLambda(items, 0))
    }
}

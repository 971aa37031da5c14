/*
 * Sets both scale axes of a graphics layer to the value held in a State each time the block is
 * invoked.
 */
package ui.catalog

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsScaleBlock(
    private val scale: State<Float>
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // The scope must be a GraphicsLayerScope; any other value, null included, makes this cast
        // throw.
        val s = scope as GraphicsLayerScope
        s.scaleX = scale.value
        s.scaleY = scale.value
        return Unit
    }
}

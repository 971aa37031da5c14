package app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class UnfoldMoreIcon(val selected: MutableState<Boolean>) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val p1 = p1 as Composer
        (p2 as Number).toInt()
        val unfoldMore = Icons.Default.UnfoldMore
        // Teal accent while selected, otherwise white at 70% opacity.
        Icon(imageVector = unfoldMore, contentDescription = null, tint = if (isSelected(selected)) getTealAccent() else Color.White.copy(alpha = 0.7f))
        return Unit
    }
}

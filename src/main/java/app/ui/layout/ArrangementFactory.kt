package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp

/**
 * The search rows' spacing step (written from its calls): the spacing of [space] dp, and the replace
 * group of [key] opened for the caller's remembered row content, which the caller closes.
 */
object ArrangementFactory {
    @JvmStatic
    fun spacedBy(space: Int, arrangement: Arrangement, composer: Composer, key: Int): Arrangement.HorizontalOrVertical {
        val spacing = arrangement.spacedBy(space.dp)
        composer.startReplaceGroup(key)
        return spacing
    }
}

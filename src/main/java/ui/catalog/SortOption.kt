/*
 * Lists the sort orders for an actor's titles, each pairing a label string resource with a menu
 * icon.
 */
package ui.catalog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.SortByAlpha
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector
import com.dortedor.lovercast.R

/** The orders of an actor's titles, as the page's sort menu lists them. */
enum class SortOption(val labelRes: Int, val icon: ImageVector) {
    NEWEST(R.string.actor_sort_year_new, Icons.Filled.DateRange),
    OLDEST(R.string.actor_sort_year_old, Icons.Filled.History),
    /**
     * A_TO_Z and Z_TO_A share the SortByAlpha icon, so only their labels tell them apart.
     */
    A_TO_Z(R.string.actor_sort_name_az, Icons.Filled.SortByAlpha),
    Z_TO_A(R.string.actor_sort_name_za, Icons.Filled.SortByAlpha),
    IMDB(R.string.actor_sort_rating, Icons.Filled.Star),
}

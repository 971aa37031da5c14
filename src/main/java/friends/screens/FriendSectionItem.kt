/*
 * Groups a labelled section's icon with its movies and series lists.
 */
package friends.screens

import androidx.compose.ui.graphics.vector.ImageVector
import app.model.Movie
import app.model.Series

data class FriendSectionItem(
    val label: String,
    val icon: ImageVector,
    val movies: List<Movie>,
    val series: List<Series>,
)

@file:JvmMultifileClass
@file:JvmName("MovieDetailScreenKt")

package app.ui.movies

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Secondary text on the detail page (55% white). */
internal val MutedTextColor = Color.White.copy(alpha = 0.55f)

/** The accent of the movie pages, read from the theme. */
@Composable
fun getTealAccent(): Color = MaterialTheme.colorScheme.primary

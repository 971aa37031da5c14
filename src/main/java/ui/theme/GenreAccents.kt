package ui.theme

import androidx.compose.ui.graphics.Color

/** Accent of the movies tab; dark text stays readable on it. */
val MoviesAccent: Color = Color(0xFF4FC3F7)

/** Accent of the series tab, told apart from the movies one. */
val SeriesAccent: Color = Color(0xFFFFB74D)

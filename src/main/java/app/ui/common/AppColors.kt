package app.ui.common

import androidx.compose.ui.graphics.Color

/** The colours the shared menus read here. */
object AppColors {
    val surface = Color(0xFF1C1C24)
}

/*
 * Fixed colour constants used outside the Material theme. Several names share one value, such as
 * Movie and MovieAccent with accent, or color with error. JvmName getters keep the JVM getter
 * names of same-named pairs apart.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's fixed colours, outside the Material theme: accents per content type, menus, states. */
object AppColors {
    val Primary = Color(0xFF7C83FD)
    /**
     * Primary and primary would both compile to getPrimary(), so this getter is renamed to avoid
     * the clash.
     */
    @get:JvmName("primaryColor") val primary = Primary
    val Secondary = Color(0xFF4DB6AC)
    @get:JvmName("secondaryColor") val secondary = Secondary
    val accent = Color(0xFFFFB74D)
    val secondaryAccent = Color(0xFF4DB6AC)
    val accentStart = Color(0xFF7C83FD)
    val accentEnd = Color(0xFFBA68C8)
    val Movie = accent
    val MovieAccent = accent
    val Series = secondaryAccent
    val SeriesAccent = secondaryAccent
    val surface = Color(0xFF1C1C24)
    val surfaceVariant = Color(0xFF2A2A35)
    val cardBackground = Color(0xFF22222B)
    val posterPlaceholder = Color(0xFF2A2A35)
    val menuBackground = Color(0xFF24242E)
    /**
     * Renamed for the same clash with menuBackground's getter.
     */
    @get:JvmName("menuBackgroundUpper") val MenuBackground = menuBackground
    val DropdownBackground = menuBackground
    val TextPrimary = Color.White
    val secondaryText = Color(0xFFB0B0B8)
    val Inactive = Color(0xFF6E6E78)
    /**
     * An alpha of 0x99 is 153 of 255, so this is black at 60% opacity.
     */
    val dim = Color(0x99000000)
    val inProgress = Color(0xFF64B5F6)
    val recording = Color(0xFFE53935)
    val error = Color(0xFFE57373)
    val color = error
}

/*
 * Renders the banner's action label as semibold text in the theme's primary color;
 * DismissibleInfoBanner places it inside its TextButton.
 */
package app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Texto de la acción del [DismissibleInfoBanner].
 */
@Composable
internal fun RowScope.DismissibleBannerAction(
    text: String,
) {
    // The RowScope receiver limits where this can be called, though the body uses no RowScope
    // member.
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.SemiBold,
    )
}

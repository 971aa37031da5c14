package app.ui.player

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A slider item of SubtitleSettingsLazyContent: [variant] 0 is the text size, 1 the background
 * opacity (SubtitleSettingsItemContent's cases). A lambda rather than a class: the lazy list calls
 * its item content as a composable lambda, which a class of a composable function type doesn't
 * build into.
 */
internal fun UserCardComponents(
    value: Float,
    onValueChange: (Float) -> Unit,
    variant: Int,
): @Composable LazyItemScope.() -> Unit = { SubtitleSettingsItemContent(variant, value, onValueChange) }

/** The dividers before the text and background colour rows, and the spaces of SubtitleSettingsLazyContent. */
internal val DividerText: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(Modifier.padding(vertical = 8.dp)) }
internal val DividerBg: @Composable LazyItemScope.() -> Unit = { HorizontalDivider(Modifier.padding(vertical = 8.dp)) }
internal val SpaceBgAlpha: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
internal val BottomSpace: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

/*
 * Shows a full-screen splash in the theme's primary color while a sync runs, then calls onReady.
 * LoadingScreen owns the progress fraction and status label holders and hands them to
 * minimumSplashBlock, which LaunchedEffect starts once. The block writes both from SyncManager's
 * progress callback, recomposing the bar and label. It then holds the screen until at least 2.5
 * seconds have passed from its start.
 */
package ui.auth

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sync.SyncManager
import app.ui.common.StackSansFonts
import com.dortedor.lovercast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Fixed track color behind the determinate bar; unlike the other two colors it is not taken from
 * the theme.
 */
private val ProgressTrack = Color(0x40003D31)

/**
 * Read from the theme on each use, so it resolves only inside a composable; the onPrimary color
 * below contrasts with it.
 */
private val BgColor: Color
    @Composable get() = MaterialTheme.colorScheme.primary

private val FgColor: Color
    @Composable get() = MaterialTheme.colorScheme.onPrimary

/**
 * Nothing here hides the screen; the only way out is the onReady call made after the sync and the
 * minimum duration.
 */
@Composable
fun LoadingScreen(
    syncManager: SyncManager,
    onReady: () -> Unit,
) {
    val ctx = LocalContext.current
    // Both holders are remembered so they survive recomposition; only minimumSplashBlock writes to
    // them.
    val syncProgressState = remember { mutableFloatStateOf(0f) }
    val syncProgress by syncProgressState
    // The label is resolved through the context; later labels come from SyncManager's progress.
    val statusLabelState = remember { mutableStateOf(ctx.getString(R.string.auth_starting)) }
    val statusLabel by statusLabelState

    // Smooths the progress jumps into a 350 ms slide.
    val animatedProgress by animateFloatAsState(
        targetValue = syncProgress,
        animationSpec = tween(350),
        label = "loading_progress",
    )

    // Sync al arrancar: SyncManager trae la nube y el splash dura al menos 2,5 s.
    LaunchedEffect(Unit, block = minimumSplashBlock(syncManager, onReady, syncProgressState, statusLabelState))

    // ── Fondo con el color primario del tema ─────────
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BgColor),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // ── Logo + título ─
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // Decorative logo with no content description; offset draws it 12 dp lower without
                // changing the space it takes, so it sits closer to the title.
                Image(
                    painter = painterResource(id = R.drawable.logo_black_transparent),
                    contentDescription = null,
                    modifier = Modifier
                        .size(136.dp)
                        .offset(y = 12.dp),
                )
                // The app name is a literal rather than a string resource, so it is not
                // translated.
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("LoverCast")
                        }
                    },
                    color = FgColor,
                    fontSize = 36.sp,
                    fontFamily = StackSansFonts.basicFontFamily,
                    letterSpacing = 1.sp,
                )
            }

            // With the column's 20 dp spacing on both sides, this 8 dp spacer leaves 20 + 8 + 20 =
            // 48 dp between the title and the bar.
            Spacer(modifier = Modifier.height(8.dp))

            // Box stacks both bars in the same place, with the later one drawn on top.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Determinate bar fed by the animated value, so it glides between the fractions
                // the sync reports.
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier.fillMaxWidth(),
                    color = FgColor,
                    trackColor = ProgressTrack,
                )
                // An indeterminate bar at 28% opacity with a transparent track runs over it the
                // whole time, so motion shows even while the fraction stays still.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.28f),
                    color = FgColor,
                    trackColor = Color.Transparent,
                )
            }

            // Shows the starting text first, then each label from the sync, at 80% of the
            // foreground opacity.
            Text(
                text = statusLabel,
                color = FgColor.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Runs the sync while reporting its progress, keeps the screen for at least 2.5 s in total
 * and then calls [onFinished].
 */
internal fun minimumSplashBlock(
    syncManager: SyncManager,
    onFinished: () -> Unit,
    progress: MutableFloatState,
    status: MutableState<String>,
): suspend CoroutineScope.() -> Unit = {
    val startTime = System.currentTimeMillis()
    syncManager.pullAll { fraction: Float, label: String ->
        progress.floatValue = fraction
        // Writes go to the screen's state holders, so each report moves the bar's target and
        // replaces the label.
        status.value = label
    }
    val remaining = 2500L - (System.currentTimeMillis() - startTime)
    if (remaining > 0L) {
        // For example, a 900 ms sync leaves 2500 - 900 = 1600 ms to wait; a 3000 ms sync gives
        // -500, so onFinished runs at once.
        delay(remaining)
    }
    onFinished()
}

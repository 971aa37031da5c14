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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The alpha byte 0x40 is about 25% opacity, so the primary background shows through the track.
 */
private val ProgressTrack = Color(0x40003D31)

/**
 * The getter is composable so it reads the current theme on every use.
 */
private val BgColor: Color
    @Composable get() = MaterialTheme.colorScheme.primary

private val FgColor: Color
    @Composable get() = MaterialTheme.colorScheme.onPrimary

@Composable
fun LoadingScreen(
    syncManager: SyncManager,
    onReady: () -> Unit,
) {
    val ctx = LocalContext.current
    var syncProgress by remember { mutableFloatStateOf(0f) }
    // The label is resolved through the context because it is set from the effect's coroutine, not
    // from composition.
    var statusLabel by remember { mutableStateOf(ctx.getString(R.string.auth_starting)) }

    // Smooths the one-third jumps into a 350 ms slide.
    val animatedProgress by animateFloatAsState(
        targetValue = syncProgress,
        animationSpec = tween(350),
        label = "loading_progress",
    )

    // Sync al arrancar: catálogo, checkpoints del usuario y adcut en paralelo.
    LaunchedEffect(Unit) {
        // Runs once per entry into composition. All three syncs start together, but each await has
        // its own 20 s cap, so three hung syncs can hold the screen for about 60 s.
        coroutineScope {
            val d_catalog = async { syncManager.syncCatalogToDb() }
            val d_checkpoints = async { syncManager.syncUserCheckpointsToDb() }
            val d_adcut = async { syncManager.syncAdCutCheckpointsToDb() }
            var doneCount = 0
            // Results are awaited in fixed order, so a later sync that already finished is counted
            // right after the earlier one.
            for (deferred in listOf(d_catalog, d_checkpoints, d_adcut)) {
                // On timeout only the await gives up. The sync keeps running, and coroutineScope
                // still waits for it after onReady has been called.
                supervisorScope { withTimeoutOrNull(20_000L) { deferred.await() } }
                // A completion and a timeout both count, so progress steps through 0.33, 0.67 and
                // 1.0.
                doneCount++
                syncProgress = doneCount / 3f
                statusLabel = ctx.getString(R.string.auth_connecting)
            }
            syncProgress = 1f
            statusLabel = ctx.getString(R.string.auth_ready)
            // Brief pause so the "ready" label shows. It is shorter than the 350 ms tween, so the
            // bar may not reach full width first.
            kotlinx.coroutines.delay(180)
            onReady()
        }
    }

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
                // The offset moves the logo 12 dp down without changing its layout size, so it
                // pulls closer to the title.
                Image(
                    painter = painterResource(id = R.drawable.logo_black_transparent),
                    contentDescription = null,
                    modifier = Modifier
                        .size(136.dp)
                        .offset(y = 12.dp),
                )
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

            // spacedBy also spaces this spacer, so the gap from title to bar is 20 + 8 + 20 = 48
            // dp.
            Spacer(modifier = Modifier.height(8.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier.fillMaxWidth(),
                    color = FgColor,
                    trackColor = ProgressTrack,
                )
                // An indeterminate bar at 28% alpha with a transparent track sits over the
                // determinate one. It shows motion while progress waits between steps.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(0.28f),
                    color = FgColor,
                    trackColor = Color.Transparent,
                )
            }

            Text(
                text = statusLabel,
                color = FgColor.copy(alpha = 0.8f),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
